package us.zoom.zmsg.navigation2;

import androidx.annotation.Nullable;

/**
 * What a navigation request opens (a chat session, a settings page, ...); requests carry it in
 * their parameters.
 */
public abstract class Key {

    /** Where the keyed page is opened from (none until set). */
    @Nullable
    public abstract Host getHost();
}
