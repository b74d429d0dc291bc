package com.belrozo.videobox.eventbus;

/**
 * Posted when a chat app asks, through the app bridge, for a deep-link action in the chat:
 * the app's client id and the action it asks for.
 */
public class DeepLinkActionEvent {
    private final String clientId;
    private final String action;

    public DeepLinkActionEvent(String clientId, String action) {
        this.clientId = clientId;
        this.action = action;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAction() {
        return action;
    }
}
