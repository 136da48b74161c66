// Stand-in for AgentWeb's WebViewClient: the platform client, installed on the web view by AgentWeb.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
