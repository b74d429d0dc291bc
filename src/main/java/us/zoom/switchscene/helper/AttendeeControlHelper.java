package us.zoom.switchscene.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

/**
 * Reads how the host controls the attendees' view from the conference status: a forced or locked
 * speaker or gallery view, or following the host's own layout.
 */
public class AttendeeControlHelper {
    private static final int CONTROL_FOLLOW_HOST = 1;
    private static final int CONTROL_FORCE_SPEAKER = 2;
    private static final int CONTROL_FORCE_GALLERY = 3;
    private static final int CONTROL_LOCK_SPEAKER = 4;
    private static final int CONTROL_LOCK_GALLERY = 5;
    private static final int LAYOUT_ACTIVE_SPEAKER = 0;
    private static final int LAYOUT_VIDEO_WALL = 1;

    private static int controlMode(@Nullable IDefaultConfStatus status) {
        return status == null ? 0 : status.getAttendeeVideoControlMode();
    }

    public static boolean isSpeakerViewForced(@Nullable IDefaultConfStatus status) {
        return controlMode(status) == CONTROL_FORCE_SPEAKER;
    }

    public static boolean isGalleryViewForced(@Nullable IDefaultConfStatus status) {
        return controlMode(status) == CONTROL_FORCE_GALLERY;
    }

    public static boolean isSpeakerViewLocked(@Nullable IDefaultConfStatus status) {
        return controlMode(status) == CONTROL_LOCK_SPEAKER;
    }

    public static boolean isGalleryViewLocked(@Nullable IDefaultConfStatus status) {
        return controlMode(status) == CONTROL_LOCK_GALLERY;
    }

    public static boolean isFollowingHostLayout(@Nullable IDefaultConfStatus status) {
        return controlMode(status) == CONTROL_FOLLOW_HOST;
    }

    public static boolean isHostSpeakerLayout(@Nullable IDefaultConfStatus status) {
        return status != null && status.getAttendeeVideoLayoutMode() == LAYOUT_ACTIVE_SPEAKER;
    }

    public static boolean isHostGalleryLayout(@Nullable IDefaultConfStatus status) {
        return status != null && status.getAttendeeVideoLayoutMode() == LAYOUT_VIDEO_WALL;
    }
}
