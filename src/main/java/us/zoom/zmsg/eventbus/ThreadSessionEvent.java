package us.zoom.zmsg.eventbus;

/**
 * Posted when what the user may do in a chat session changed: whether threads may be posted and
 * removed there, and whether its message list is shown.
 */
public class ThreadSessionEvent {

    private final String sessionId;
    private final boolean threadPermission;
    private final boolean canRemoveThread;
    private final boolean bodyRequired;

    public ThreadSessionEvent(String sessionId, boolean threadPermission, boolean canRemoveThread, boolean bodyRequired) {
        this.sessionId = sessionId;
        this.threadPermission = threadPermission;
        this.canRemoveThread = canRemoveThread;
        this.bodyRequired = bodyRequired;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean hasThreadPermission() {
        return threadPermission;
    }

    public boolean canRemoveThread() {
        return canRemoveThread;
    }

    public boolean isBodyRequired() {
        return bodyRequired;
    }
}
