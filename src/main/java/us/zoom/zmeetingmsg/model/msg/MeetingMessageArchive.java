package us.zoom.zmeetingmsg.model.msg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Which of the meeting chat's messages are archived: those of a channel that has been archived.
 */
public final class MeetingMessageArchive {

    private static final MeetingMessageArchive INSTANCE = new MeetingMessageArchive();

    private MeetingMessageArchive() {
    }

    @NonNull
    public static MeetingMessageArchive getInstance() {
        return INSTANCE;
    }

    /** The channel the key names is archived; false for an unknown one. */
    public boolean isArchived(@Nullable String key) {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        ZoomGroup group = zoomMessenger == null || key == null ? null : zoomMessenger.getGroupById(key);
        return group != null && group.isArchiveChannel();
    }
}
