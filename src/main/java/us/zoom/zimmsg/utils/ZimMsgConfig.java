package us.zoom.zimmsg.utils;

import us.zoom.zimmsg.module.MessengerModule;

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

    private volatile boolean dateMarkerEnabled = false;

    public void setDateMarkerEnabled(boolean enabled) {
        this.dateMarkerEnabled = enabled;
    }

    /** Team chat list switches. */
    public static final class TeamChatUtils {
        private TeamChatUtils() {
        }

        /** Whether lists of messages from several days (starred messages) put a date row before each day; off until the host turns it on. */
        public static boolean isDateMarkerEnabled() {
            return INSTANCE.dateMarkerEnabled;
        }
    }

    private volatile boolean mentionFilterBarEnabled = false;

    public void setMentionFilterBarEnabled(boolean enabled) {
        this.mentionFilterBarEnabled = enabled;
    }

    /** Whether the mentions page offers its filter bar (all or unread mentions); off until the host turns it on. */
    public static boolean isMentionFilterBarEnabled() {
        return INSTANCE.mentionFilterBarEnabled;
    }

    private volatile boolean draftsStandaloneEnabled = false;

    public void setDraftsStandaloneEnabled(boolean enabled) {
        this.draftsStandaloneEnabled = enabled;
    }

    /** Whether drafts and scheduled messages open as a page of their own on phones; off until the host turns it on. */
    public boolean isDraftsStandaloneEnabled() {
        return draftsStandaloneEnabled;
    }

    /** Whether team chat messaging is on: the account's IM is not disabled. */
    public static boolean isEnabled() {
        return !MessengerModule.getInstance().isIMDisabled();
    }

}
