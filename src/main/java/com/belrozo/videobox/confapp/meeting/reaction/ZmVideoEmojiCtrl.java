package com.belrozo.videobox.confapp.meeting.reaction;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.internal.jni.helper.ZoomMeetingSDKWebinarHelper;

/** The plain (not bullet) emoji reactions shown over the video. */
public class ZmVideoEmojiCtrl {

    /** Plain reactions may be sent: in a meeting always, in a webinar as its host allows them. */
    public boolean isNormalVideoEmojiReactionEnabled() {
        return !ConfHelper2.isWebinar() || ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionAllowed();
    }
}
