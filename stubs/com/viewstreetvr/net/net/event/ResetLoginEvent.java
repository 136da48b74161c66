// Stand-in for the network library's event: the answer to a login refresh.
package com.viewstreetvr.net.net.event;

public class ResetLoginEvent extends ResultEvent {
    public ResetLoginEvent(boolean success, String msg) {
        super(success, msg);
    }
}
