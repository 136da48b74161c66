// Stand-in for the network library's payment answer.
package com.viewstreetvr.net.net.event;

public class PayEvent {
    private final boolean succeed;

    public PayEvent(boolean succeed) {
        this.succeed = succeed;
    }

    public boolean isSucceed() {
        return succeed;
    }
}
