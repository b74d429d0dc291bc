package us.zoom.zphone.eventbus;

/**
 * Posted on the EventBus when the call-out setting screen turns call-out on (an entry was saved)
 * or off (the entry was deleted or call-out was turned off).
 */
public class CallOutEnabledEvent {
    private final boolean enabled;

    public CallOutEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
