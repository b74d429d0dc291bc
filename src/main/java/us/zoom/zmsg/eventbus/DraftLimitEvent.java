package us.zoom.zmsg.eventbus;

/**
 * Posted when the user's drafts near or reach the account's draft limit: level 1 at the warning
 * threshold (90% of the limit), 2 at the limit.
 */
public class DraftLimitEvent {
    public static final int LEVEL_WARNING = 1;
    public static final int LEVEL_LIMIT = 2;

    private final int level;

    public DraftLimitEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
