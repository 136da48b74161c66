// Stand-in for the network library's event: the answer to a register-and-login.
package com.viewstreetvr.net.net.event;

public class RegisterLoginEvent extends ResultEvent {
    public RegisterLoginEvent(boolean success, String msg) {
        super(success, msg);
    }
}
