package com.belrozo.videobox.confapp.meeting.chat;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.internal.jni.bean.ZMBNewChatContext;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * The meeting chat's view of the conference it runs in: the current conference instance (main
 * meeting, breakout room, ...), its users, and who may chat with whom there.
 */
public class ZmChatMultiInstHelper {

  private static final ZmChatMultiInstHelper instance = new ZmChatMultiInstHelper();

  public static ZmChatMultiInstHelper getInstance() {
    return instance;
  }

  /** The type of the conference instance the chat runs in. */
  public int getConfInstType() {
    return ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
  }

  public IConfInst getConfInst() {
    return ConfInstMgr.getInstance().getConfInst(getConfInstType());
  }

  public CmmUser getMyself() {
    return getConfInst().getMyself();
  }

  public CmmUser getUserById(long userId) {
    return getConfInst().getUserById(userId);
  }

  public CmmUserList getUserList() {
    return getConfInst().getUserList();
  }

  /** The user with that meeting user id (conf user id) among the meeting's users, or null. */
  public CmmUser getUserByConfUserId(String confUserId) {
    CmmUserList userList = getUserList();
    return userList == null || confUserId == null ? null : userList.getUserByUserId(confUserId);
  }

  /** The same, only while the user is in the session: not waiting in the waiting room. */
  public CmmUser getOnlineUserByConfUserId(String confUserId) {
    CmmUser user = getUserByConfUserId(confUserId);
    return user == null || user.inSilentMode() ? null : user;
  }

  /** The screen name of the user with that meeting user id, or null. */
  public String getUserScreenName(String confUserId) {
    CmmUser user = getUserByConfUserId(confUserId);
    return user == null ? null : user.getScreenName();
  }

  public boolean isHostCoHostBOModerator() {
    CmmUser myself = getMyself();
    return myself != null && (myself.isHostCoHost() || myself.isBOModerator());
  }

  /** This user waits in silent mode, the waiting room. */
  public boolean isInSilentMode() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.inSilentMode();
  }

  public boolean isWaitingRoomChatEnabled() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isWaitingRoomChatEnabled();
  }

  /** The host let no one chat (privilege 4); hosts, co-hosts and moderators still may. */
  public boolean isChatDisabled() {
    return getAttendeeChatPriviledge() == 4 && !isHostCoHostBOModerator();
  }

  public boolean isPrivateChatOFF() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isPrivateChatOFF();
  }

  /** 1 everyone, 2 all panelists, 3 host and co-hosts only, 4 no one, 5 everyone publicly. */
  public int getAttendeeChatPriviledge() {
    return ZoomMeetingSDKChatHelper.getInstance().getAttendeeChatPrivilege();
  }

  /** 1 panelists only, 2 panelists and attendees (whom a webinar's panelists write to). */
  public int getPanelistChatPrivilege() {
    return ZoomMeetingSDKChatHelper.getInstance().getPanelistChatPrivilege();
  }

  /** Whether attendees, and users in the waiting room, may chat at all: unless the host allows no one. */
  public boolean isAllowAttendeeOrWaitingRoomerChat() {
    return getAttendeeChatPriviledge() != 4;
  }

  public boolean isDisplayWebinarChatSettingEnabled() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isDisplayWebinarChatSettingEnabled();
  }

  /** 1 everyone, 2 hosts and panelists. */
  public int getAttendeeDefaultChatTo() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context == null ? 2 : context.getAttendeeDefaultChatTo();
  }

  public boolean isMyDlpEnabled() {
    return getConfInst().isMyDlpEnabled();
  }

  public boolean isChatDlpEnable() {
    return getConfInst().isMyDlpEnabled();
  }

  public boolean isChatDisabledByDlp() {
    return getConfInst().isChatDisabledByDlp();
  }

  /** Files are kept out of the meeting's chat (its file transfer is off). */
  public boolean isFileInfoBarrier() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context == null || !context.isFileTransferEnabled();
  }

  /** A file of the cloud storage may be shared in the chat: the meeting gives the storage's picker address. */
  public boolean isSupportChatOneDrive() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.getShareOneDriveFileInChatUrl() != null;
  }

  public boolean isSupportChatSharePoint() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.getSharePointFileInChatUrl() != null;
  }

  public boolean isSupportChatGoogleDrive() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.getShareGoogleDriveFileInChatUrl() != null;
  }

  public boolean isSupportChatBox() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.getShareBoxFileInChatUrl() != null;
  }

  /** The meeting's chat continues in a persistent team chat. */
  public boolean isPersistMeetingChatEnabled() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    return context != null && context.isPMCNewExperienceEnabled();
  }

  /**
   * Sends text to a user (by node id), or to the group that the message type names when the
   * receiver is 0. Returns whether the engine took the message.
   */
  public boolean sendChatMessage(long receiverId, String content, int msgType) {
    ZMBNewChatContext context = new ZMBNewChatContext();
    context.receiver = receiverId;
    context.content = content;
    context.chatMessageType = msgType;
    return ZoomMeetingSDKChatHelper.getInstance().sendChatMessage(context)
        == MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
  }

  /** The account turned saving the chat off. */
  public boolean isSaveChatOFF() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isSaveChatOff();
  }

  public boolean canCopyChatContent() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context == null || context.canCopyChatContent();
  }

  /** 1 host, co-hosts and moderators, 2 everyone, 5 users of the host's account (see ChatSaveUtil). */
  public int getSaveChatPrivilege() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context == null ? 2 : context.getSaveChatPrivilege();
  }

  public boolean isSameAccountWithHost() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isSameAccountWithHost();
  }

  public boolean isWebinarAttendee() {
    return us.zoom.internal.helper.MeetingStateHelper.isWebinarAttendee();
  }

  public boolean isMeetingSupportDelete() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isMeetingSupportDeleteChat();
  }

  public boolean chatMessageCanBeDelete(String messageId) {
    return ZoomMeetingSDKChatHelper.getInstance().isChatMessageCanBeDeleted(messageId);
  }

  /** The meeting chat's messages from others (this user's own are read). */
  public int getUnreadCount() {
    CmmUser myself = getMyself();
    us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper chatHelper = us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper.getInstance();
    int count = 0;
    for (String messageId : chatHelper.getAllChatMessageIds()) {
      if (myself == null || chatHelper.getChatMessageSenderId(messageId) != myself.getNodeId()) {
        count++;
      }
    }
    return count;
  }
}
