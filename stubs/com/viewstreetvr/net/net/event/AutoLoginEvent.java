// Stand-in for the network library's event: the answer to a login.
package com.viewstreetvr.net.net.event;

public class AutoLoginEvent extends ResultEvent {
    public AutoLoginEvent(boolean success, String msg) {
        super(success, msg);
    }
}
