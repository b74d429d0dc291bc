package us.zoom.zmeetingmsg.model.msg;

import us.zoom.zmsg.msgapp.model.ChatOption;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The messaging context of the meeting in progress, one per process; released when the meeting
 * ends.
 */
public class MeetingMessenger extends MessengerInstance {

    private static final MeetingMessenger instance = new MeetingMessenger();

    public static MeetingMessenger getInstance() {
        return instance;
    }

    @Override
    protected ZoomMessenger createZoomMessenger() {
        return new ZoomMessenger();
    }

    @Override
    public boolean isMeetingChat() {
        return true;
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    /** The receiver last chosen in the meeting's chat goes with the meeting. */
    @Override
    public synchronized void release() {
        super.release();
        us.zoom.common.ChatReceiverStore.getInstance().setReceiver(null);
    }

    @Override
    public us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance getBuddySyncInstance() {
        return us.zoom.zmeetingmsg.single.BuddySyncInstance.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI getMentionGroupMgrUI() {
        return us.zoom.zmeetingmsg.single.MentionGroupMgrInstance.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI getPublicRoomSearchUI() {
        return us.zoom.zmeetingmsg.single.PublicRoomSearchInstance.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI getMessengerGroupUI() {
        return us.zoom.zmeetingmsg.single.GroupUIInstance.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI getGroupInvitationUI() {
        return us.zoom.zmeetingmsg.single.GroupInvitationInstance.getInstance();
    }

    /** The meeting chat's sink is the one MeetingEmbeddedFileCallback keeps. */
    @Override
    public us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback getEmbeddedFileIntegrationUICallback() {
        return us.zoom.zmeetingmsg.ptapp.MeetingEmbeddedFileCallback.Companion.getCallback();
    }

    /**
     * Formatted (rich) text is kept only by persistent meeting chat.
     */
    public boolean isRichTextEnable() {
        return ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled();
    }

    /**
     * The user may post in the session: chat is on and it is not an announcement channel.
     */
    public boolean isCanPost(String sessionId) {
        return !ZmChatMultiInstHelper.getInstance().isChatDisabled() && !isAnnouncement(sessionId);
    }

    /** The meeting's chat is split into sub chat groups when the meeting turns them on. */
    @Override
    public boolean isSubChatEnabled() {
        return us.zoom.zmeetingmsg.MeetingChatUtils.isInSubgroup();
    }
}
