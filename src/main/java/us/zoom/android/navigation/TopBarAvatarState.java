/*
 * Contract for the top bar avatar's state: an int avatar, a drawable, a badge count and a presence
 * status. reset and setAvatarName default to doing nothing, so implementers may leave them out.
 */
package us.zoom.android.navigation;

import android.graphics.drawable.Drawable;

import us.zoom.prism.presencestatus.PresenceStatus;

public interface TopBarAvatarState {
    Drawable getAvatarDrawable();

    int getAvatar();

    int getBadgeCount();

    PresenceStatus getPresence();

    default void reset() {
    }

    void setAvatar(int avatar);

    void setAvatarDrawable(Drawable drawable);

    default void setAvatarName(String avatarName, String gdColor) {
    }

    void setPresence(PresenceStatus presenceStatus);
}
