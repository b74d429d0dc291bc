package us.zoom.zimmsg.utils;

/**
 * Team chat feature switches read by the chat pages. The new sidebar (chat list rows with swipe actions) is off
 * until the host app turns it on; pages read it when they are built.
 */
public final class ZimMsgConfig {
    private static final ZimMsgConfig INSTANCE = new ZimMsgConfig();
    private volatile boolean newSidebarEnabled = false;

    private ZimMsgConfig() {
    }

    public static ZimMsgConfig getInstance() {
        return INSTANCE;
    }

    public boolean isNewSidebarEnabled() {
        return newSidebarEnabled;
    }

    public void setNewSidebarEnabled(boolean enabled) {
        this.newSidebarEnabled = enabled;
    }
}
