package us.zoom.business.interfaces;

import androidx.annotation.Nullable;

/** Opens meetings for the business pages (the chat's links among them). */
public interface PermissionResultHandler {

    /** Joins the meeting a link names (fromChat: the link was opened in a chat). */
    void joinMeetingByURL(@Nullable String url, boolean fromChat);
}
