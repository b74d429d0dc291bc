package us.zoom.zmeetingmsg.model.msg;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import us.zoom.zmsg.msgapp.model.ChatOption;

/**
 * Meeting chat's options: a session takes input while the meeting's chat is not turned off, and
 * messages have replies only with persistent meeting chat, the one mode that keeps threads.
 */
public class MeetingChatOption extends ChatOption {

    private static final MeetingChatOption instance = new MeetingChatOption();

    public static MeetingChatOption getInstance() {
        return instance;
    }

    @Override
    protected boolean isInputEnabled(String sessionId, boolean isGroup) {
        return !ZmChatMultiInstHelper.getInstance().isChatDisabled();
    }

    @Override
    public boolean isReplySupported(int chatType) {
        return ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled();
    }
}
