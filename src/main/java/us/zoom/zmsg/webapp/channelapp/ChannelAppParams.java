package us.zoom.zmsg.webapp.channelapp;

/**
 * What opens a chat app in a channel's page: the app, the address inside the app to open, the
 * chat (its session and whether it is a group), the action that opened it and where it was opened
 * from.
 */
public class ChannelAppParams {
    private final String appId;
    private final String routingUrl;
    private final String sessionId;
    private final String actionId;
    private final String openSrc;
    private final boolean group;

    public ChannelAppParams(String appId, String routingUrl, String sessionId, String actionId, String openSrc,
            boolean group) {
        this.appId = appId;
        this.routingUrl = routingUrl;
        this.sessionId = sessionId;
        this.actionId = actionId;
        this.openSrc = openSrc;
        this.group = group;
    }

    public String getAppId() {
        return appId;
    }

    public String getRoutingUrl() {
        return routingUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getOpenSrc() {
        return openSrc;
    }

    public boolean isGroup() {
        return group;
    }
}
