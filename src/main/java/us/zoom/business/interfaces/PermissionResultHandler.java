package us.zoom.business.interfaces;

import androidx.annotation.Nullable;

/** Opens meetings for the business pages (the chat's links among them). */
public interface PermissionResultHandler {

    /** Joins the meeting a link names (fromChat: the link was opened in a chat). */
    void joinMeetingByURL(@Nullable String url, boolean fromChat);

    /**
     * A permission result that a page handed on: the result of a request this handler made. Joining
     * by link asks for no permission from the page (the meeting asks for its own), so there is no
     * such request to finish.
     */
    default void onRequestPermissionsResult(@Nullable androidx.fragment.app.Fragment fragment, int requestCode,
            @Nullable String[] permissions, @Nullable int[] grantResults) {
    }
}
