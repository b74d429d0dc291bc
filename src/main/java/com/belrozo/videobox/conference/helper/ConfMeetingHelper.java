package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * What the meeting's screens show, read from the meeting's settings.
 */
public class ConfMeetingHelper {

    private ConfMeetingHelper() {
    }

    /**
     * The chat's notification mute button is hidden while the meeting's chat is off: there are
     * no chat notifications to mute.
     */
    public static boolean isChatMuteButtonHidden() {
        return ZmChatMultiInstHelper.getInstance().isChatDisabled();
    }

    /** The meeting's title bar shows the meeting number in place of its title. */
    public static boolean isOnNumberMode() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isOnNumberMode();
    }

    /** Some users watch the meeting view-only (webinar attendees). */
    public static boolean hasViewOnlyAttendees() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getViewOnlyUserCount() > 0;
    }
}
