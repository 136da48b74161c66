// Stand-in for the network library's event: the answer to an account deletion.
package com.viewstreetvr.net.net.event;

public class DeleteUserEvent extends ResultEvent {
    public DeleteUserEvent(boolean success, String msg) {
        super(success, msg);
    }
}
