package us.zoom.module.data.model;

/** The meeting's polling changed state (ON_POLLING_STATUS_CHANGED): whether a poll is open now. */
public class PollingStatusData {

    private final boolean active;

    public PollingStatusData(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
