package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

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

    /** The webinar attendee (a Q&A buddy) with the given attendee id, or null when there is none. */
    @Nullable
    public static ZoomQABuddy getBuddyByJid(String jid) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getBuddyByJid(jid);
    }

    /**
     * The webinar attendee (a Q&A buddy) with the given user id, else the one with the given
     * attendee id, or null when there is neither.
     */
    @Nullable
    public static ZoomQABuddy getBuddy(long userId, String jid) {
        ZoomQABuddy buddy = getBuddyById(userId);
        return buddy != null ? buddy : getBuddyByJid(jid);
    }

    /** This user is a webinar's attendee (a view-only user); with inWebinarOnly, only while the meeting is a webinar. */
    public static boolean isWebinarAttendee(boolean inWebinarOnly) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        return myself != null && myself.isViewOnlyUser() && (!inWebinarOnly || isWebinar());
    }

    /** This user is a webinar's panelist (host, co-host or panelist: not view-only); with inWebinarOnly, only in a webinar. */
    public static boolean isWebinarPanelist(boolean inWebinarOnly) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        return myself != null && !myself.isViewOnlyUser() && (!inWebinarOnly || isWebinar());
    }

    private static boolean isWebinar() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar();
    }

    /** The webinar's open Q&A questions (the count on the Q&A bar); 0 without Q&A. */
    public static int getQaCount() {
        us.zoom.sdk.InMeetingService meetingService = us.zoom.sdk.ZoomSDK.getInstance().getInMeetingService();
        us.zoom.sdk.InMeetingQAController qaController = meetingService == null ? null : meetingService.getInMeetingQAController();
        return qaController == null ? 0 : qaController.getOpenQuestionCount();
    }
}
