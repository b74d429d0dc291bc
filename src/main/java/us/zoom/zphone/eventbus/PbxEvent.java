package us.zoom.zphone.eventbus;

/**
 * A phone event for the phone tab's lists, posted on the event bus: its payload names what changed
 * (a call log's id).
 */
public class PbxEvent {
    private final Object payload;

    public PbxEvent(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
