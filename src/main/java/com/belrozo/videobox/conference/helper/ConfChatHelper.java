package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

/**
 * Which chat the meeting uses.
 */
public class ConfChatHelper {

    private ConfChatHelper() {
    }

    /**
     * The meeting uses the classic in-meeting chat: its chat does not continue in a persistent
     * team chat.
     */
    public static boolean isLegacyChatMode() {
        return !ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled();
    }
}
