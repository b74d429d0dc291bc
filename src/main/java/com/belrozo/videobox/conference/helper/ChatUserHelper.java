package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;

/** Finds the people of the meeting's chat and Q&A. */
public final class ChatUserHelper {

    private ChatUserHelper() {
    }

    /** The webinar attendee (a Q&A buddy) with the given user id, or null when there is none. */
    @Nullable
    public static ZoomQABuddy getBuddyById(long userId) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getBuddyByUserId(userId);
    }
}
