package com.belrozo.videobox.model.indicate;

import us.zoom.core.event.EventTask;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/**
 * The engine's result for an action on a message (a revoke, a removal): the session and message
 * it concerns, whether it succeeded, and the event to show for it (null for none).
 */
public class IndicateResult {

    private final String sessionId;
    private final String sessionName;
    private final long msgTime;
    private final long serverTime;
    private final boolean success;
    private final ZoomChatSession session;
    private final ZoomMessage message;
    private final EventTask event;
    private final int componentType;

    public IndicateResult(String sessionId, String sessionName, long msgTime, long serverTime, boolean success,
            ZoomChatSession session, ZoomMessage message, EventTask event, int componentType) {
        this.sessionId = sessionId;
        this.sessionName = sessionName;
        this.msgTime = msgTime;
        this.serverTime = serverTime;
        this.success = success;
        this.session = session;
        this.message = message;
        this.event = event;
        this.componentType = componentType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public ZoomChatSession getSession() {
        return session;
    }

    public ZoomMessage getMessage() {
        return message;
    }

    public EventTask getEvent() {
        return event;
    }

    public int getComponentType() {
        return componentType;
    }
}
