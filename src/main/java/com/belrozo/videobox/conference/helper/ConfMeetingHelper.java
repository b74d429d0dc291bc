package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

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
}
