package com.belrozo.videobox.eventbus;

/**
 * Posted when a chat app is invoked again while its page is open: the action the user picked
 * (empty to reopen with the page's own action) and the callback id the engine answers under.
 */
public class ZmChatAppEvent {

    private final String action;
    private final String callback;

    public ZmChatAppEvent(String action, String callback) {
        this.action = action;
        this.callback = callback;
    }

    public String getAction() {
        return action;
    }

    public String getCallback() {
        return callback;
    }
}
