/*
 * Mutable holder for the top bar avatar: an int avatar value, an optional Drawable and a presence
 * status. All three are set by the constructor and can be replaced through setters. The badge
 * count has no constructor argument and starts at zero. reset and setAvatarName keep the
 * interface's empty defaults.
 */
package us.zoom.android.navigation;

import android.graphics.drawable.Drawable;

import us.zoom.prism.presencestatus.PresenceStatus;

public final class SimpleTopBarAvatarState implements TopBarAvatarState {
    public static final int MAX_ICON_SIZE = 8;
    private int avatar;
    private Drawable avatarDrawable;
    private int badgeCount;
    private PresenceStatus presence;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public SimpleTopBarAvatarState(int avatar, Drawable drawable, PresenceStatus presenceStatus) {
        this.avatar = avatar;
        this.avatarDrawable = drawable;
        this.presence = presenceStatus;
    }

    @Override
    public void setPresence(PresenceStatus presenceStatus) {
        this.presence = presenceStatus;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return this.avatarDrawable;
    }

    @Override
    public int getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public int getAvatar() {
        return this.avatar;
    }

    @Override
    public PresenceStatus getPresence() {
        return this.presence;
    }

    @Override
    public void setAvatarDrawable(Drawable drawable) {
        this.avatarDrawable = drawable;
    }

    @Override
    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }
}
