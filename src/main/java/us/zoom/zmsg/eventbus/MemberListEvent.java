package us.zoom.zmsg.eventbus;

/**
 * Posted on the EventBus to the open member list of a scheduled meeting; with a dismiss request
 * the list closes.
 */
public class MemberListEvent {
    private final boolean dismissRequested;

    public MemberListEvent(boolean dismissRequested) {
        this.dismissRequested = dismissRequested;
    }

    public boolean isDismissRequested() {
        return dismissRequested;
    }
}
