package us.zoom.zmsg.list.unread;

import androidx.annotation.Nullable;

/**
 * Works a list's unread state out again when something that may move it changed.
 */
public interface UnreadUpdater {

    /** The unread state is to be worked out again now; source names the change that asked (null: none in particular). */
    void autoUpdate(@Nullable String source);
}
