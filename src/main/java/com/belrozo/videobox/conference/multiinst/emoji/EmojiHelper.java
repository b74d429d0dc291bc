package com.belrozo.videobox.conference.multiinst.emoji;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.internal.jni.helper.ZoomMeetingSDKWebinarHelper;

/** The meeting's reactions and raise hand, as the meeting allows them now. */
public final class EmojiHelper {

    private EmojiHelper() {
    }

    /** Hands may be raised: in a meeting always, in a webinar as its host allows the attendees. */
    public static boolean isRaiseHandEnabled() {
        return !ConfHelper2.isWebinar() || ZoomMeetingSDKWebinarHelper.getInstance().isAttendeeRaiseHandAllowed();
    }
}
