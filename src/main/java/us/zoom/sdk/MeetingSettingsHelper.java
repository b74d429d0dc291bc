package us.zoom.sdk;

/**
 * Settings of the meeting screen that last across meetings.
 */
public interface MeetingSettingsHelper {

    void setHideNoVideoUsersEnabled(boolean enabled);

    void setNoVideoTileOnShareScreenEnabled(boolean enabled);
}
