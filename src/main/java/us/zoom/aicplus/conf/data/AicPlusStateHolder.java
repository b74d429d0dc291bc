package us.zoom.aicplus.conf.data;

/**
 * Whether the AI companion's meeting service is up for the running meeting: set when the meeting
 * UI's sink starts and stops it, read by the screens before they show its prompts.
 */
public final class AicPlusStateHolder {

    public static final AicPlusStateHolder INSTANCE = new AicPlusStateHolder();

    private volatile boolean active;

    private AicPlusStateHolder() {
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
