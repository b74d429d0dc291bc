package us.zoom.zmeetingmsg;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.ZmdbSectionHelper;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * What meeting chat allows, read from the meeting's settings and the user's role: whether chat
 * is on, whether the meeting keeps a persistent chat, and what the user may do with a message.
 */
public class MeetingChatUtils {

    private MeetingChatUtils() {
    }

    public static boolean isChatEnabled() {
        return !ZmChatMultiInstHelper.getInstance().isChatDisabled();
    }

    /**
     * The meeting's chat continues in a persistent team chat (threads, reactions, deep links).
     */
    public static boolean isPmcMeeting() {
        return ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled();
    }

    /**
     * The user waits to be admitted (waiting room or silent mode).
     */
    public static boolean isInWaitingRoom() {
        return ZmChatMultiInstHelper.getInstance().isInSilentMode();
    }

    public static boolean isMessageFromMyself(String senderJid, MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        return myself != null && TextUtils.equals(senderJid, myself.getJid());
    }

    /**
     * Only the user's own messages can be edited, unless editing is off for the message, and not
     * while chat is off.
     */
    public static boolean canEditMessage(MessageItem item) {
        return item != null && !item.isEditDisabled && isChatEnabled()
            && isMessageFromMyself(item.senderJid, MeetingMessenger.getInstance());
    }

    /**
     * The user's own messages can be deleted, and a host or co-host can delete any; never while
     * chat is off.
     */
    public static boolean canDeleteMessage(MessageItem item, MessengerInstance messengerInst) {
        if (item == null || !isChatEnabled()) {
            return false;
        }
        return isMessageFromMyself(item.senderJid, messengerInst) || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator();
    }

    /**
     * Copying and quoting are off while data-loss prevention restricts the chat.
     */
    public static boolean canCopyOrQuoteMessage() {
        return !ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp();
    }

    /**
     * Chat app shortcuts show only in persistent chat, on messages that don't turn them off.
     */
    public static boolean isChatAppShortcutSupported(MessageItem item) {
        return item != null && !item.isShortcutDisabled && isPmcMeeting();
    }

    /**
     * Deep links reach only the messages of a persistent chat.
     */
    public static boolean isDeepLinkSupported() {
        return isPmcMeeting();
    }

    /**
     * Deep links are restricted while data-loss prevention applies to the user.
     */
    public static boolean isDeepLinkRestricted() {
        return ZmChatMultiInstHelper.getInstance().isMyDlpEnabled();
    }

    public static boolean isDeepLinkDisabled() {
        return !isChatEnabled();
    }

    /**
     * True when a thread must not open: threads exist only in persistent chat, and not for a
     * missing message or without a screen to open from.
     */
    public static boolean interceptThreadOpen(Context context, MessageItem item) {
        return context == null || item == null || !isPmcMeeting();
    }

    /**
     * The meeting's chat is split into sub chat groups: its screens are then the subgroup ones.
     */
    public static boolean isInSubgroup() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSubChatGroupEnabled();
    }

    /**
     * The persistent chat continues in a team chat channel the user belongs to.
     */
    public static boolean canJumpToTeamChat() {
        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        return isPmcMeeting() && confInstMgr.isBelongToTeamChat()
            && !TextUtils.isEmpty(confInstMgr.getTeamChatGroupId());
    }

    /**
     * Opens the team chat channel that continues the meeting's chat, when the user may go there.
     */
    public static void jumpToTeamChat(MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger != null && canJumpToTeamChat()) {
            zoomMessenger.pmcOpenTeamChat(ConfInstMgr.getInstance().getTeamChatGroupId());
        }
    }

    /**
     * A message this chat can't show links to Team Chat (link type 2): the user goes on there, in
     * the channel that continues the meeting's chat.
     */
    public static void handleBcLink(MessageItem item) {
        if (item != null) {
            jumpToTeamChat(MeetingMessenger.getInstance());
        }
    }

    /**
     * A message was hidden from the meeting's chat: it is dropped from its session, so no list
     * shows it again.
     */
    public static void onMessageHidden(MessageItem item) {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || item == null ? null
            : zoomMessenger.getSessionById(item.sessionId);
        if (session != null && item.messageId != null) {
            session.deleteMessage(item.messageId);
        }
    }

    /** Sub chat group type of a group the meeting itself made (not a user). */
    private static final int SUB_CHAT_GROUP_TYPE_SYSTEM = 3;
    /** The sub chat session the user last opened in the meeting's chat. */
    private static String lastOpenedSessionId;

    /** A sub chat group the meeting itself made; the main chat and unknown ids are none. */
    public static boolean isSystemGroup(String groupId) {
        ConfAppProtos.CmmSubChatGroupInfo group = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        return group != null && group.getGroupType() == SUB_CHAT_GROUP_TYPE_SYSTEM;
    }

    /** The name a sub chat group shows: its own, or the default group name when it has none. */
    public static String getDisplayGroupName(String groupId, String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            return groupName;
        }
        return AppContextProvider.getAppContext().getString(R.string.zm_subgroup_default_name_chatthreads);
    }

    /** The join index is the user's own. */
    public static boolean isMyJoinIndex(long joinIndex) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        return myself != null && myself.getUniqueJoinIndex() == joinIndex;
    }

    /** The sub chat group's session is already open in the messenger. */
    public static boolean isGroupSessionLoaded(MessengerInstance messengerInst, String groupId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && groupId != null
            && zoomMessenger.findSessionById(zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId)) != null;
    }

    /** The session of a sub chat group, by the group's id. */
    public static String getJidFromGroupId(String groupId) {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId);
    }

    public static String getLastOpenedSessionId() {
        return lastOpenedSessionId;
    }

    /** Remembers the session as the one the user last opened. */
    public static void markSessionOpened(String sessionId) {
        lastOpenedSessionId = sessionId;
    }

    /** The users (by join index) by the two-person sub chat group each of them is in with the user. */
    public static HashMap<String, CmmUser> groupUsersBySubgroup(HashMap<Long, CmmUser> users) {
        HashMap<String, CmmUser> byGroup = new HashMap<>();
        for (Map.Entry<Long, CmmUser> entry : users.entrySet()) {
            ConfAppProtos.CmmSubChatGroupInfo group = SubChatMgr.getInstance().getDMGroupByMemberIndex(entry.getKey());
            if (group != null && entry.getValue() != null && !isMyJoinIndex(entry.getKey())) {
                byGroup.put(group.getGroupId(), entry.getValue());
            }
        }
        return byGroup;
    }

    /** The host limits whom attendees chat with: anything but everyone, privately too (privilege 1). */
    public static boolean isChatRestricted() {
        return ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() != 1;
    }

    /** The tip about starting a group chat has not been shown yet. */
    public static boolean isNewChatTipEnabled() {
        return !ZmdbSectionHelper.getBoolean("subchat_create_new_chat_fte", false);
    }

    /** The user may be written to privately: the user supports it and private chat is on. */
    public static boolean canPrivateChat(CmmUser user) {
        return user != null && user.isSupportPrivateChatMsg() && !ZmChatMultiInstHelper.getInstance().isPrivateChatOFF();
    }

    /** The name of the receiver "everyone" (node 0), the meeting chat's default receiver. */
    public static int getEveryoneStringRes() {
        return R.string.zm_mi_everyone_122046;
    }

    /** The meeting's user with that node id, or null. */
    public static CmmUser findUserById(long userId) {
        return ZmChatMultiInstHelper.getInstance().getUserById(userId);
    }

    /** The user joined the meeting as a guest. */
    public static boolean isGuest(CmmUser user) {
        return user != null && user.isGuest();
    }

    /** The user signed in to the meeting's own account (not a guest). */
    public static boolean isInternalUser(CmmUser user) {
        return user != null && !user.isGuest();
    }

    /** The user can't be chatted with now: they wait in the waiting room (silent mode). */
    public static boolean isUserUnavailable(CmmUser user) {
        return user != null && user.inSilentMode();
    }

    /**
     * The other member of a direct-message group (not the user): join index, name and status (0 in
     * the meeting, 1 gone); null for no group or no other member.
     */
    public static ConfAppProtos.CmmSubChatGroupMemberInfo getDmMemberInfo(ConfAppProtos.CmmSubChatGroupInfo group) {
        Long peerIndex = getDmPeerIndex(group);
        if (peerIndex == null) {
            return null;
        }
        CmmUser peer = getUserByJoinIndex(peerIndex);
        return ConfAppProtos.CmmSubChatGroupMemberInfo.newBuilder()
            .setJoinIndex((int) (long) peerIndex)
            .setName(peer == null ? "" : peer.getScreenName())
            .setMemberStatus(peer == null ? 1 : 0)
            .build();
    }

    /** The meeting user who is the other member of a direct-message group, or null (none, or gone). */
    public static CmmUser getDmPeerUser(ConfAppProtos.CmmSubChatGroupInfo group) {
        return getUserByJoinIndex(getDmPeerIndex(group));
    }

    private static CmmUser getUserByJoinIndex(Long joinIndex) {
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        return joinIndex == null || userList == null ? null : userList.getUserByUniqueJoinIndex(joinIndex);
    }

    private static Long getDmPeerIndex(ConfAppProtos.CmmSubChatGroupInfo group) {
        if (group == null) {
            return null;
        }
        for (Long joinIndex : SubChatMgr.getInstance().getSubChatGroupMembers(group.getGroupId())) {
            if (!isMyJoinIndex(joinIndex)) {
                return joinIndex;
            }
        }
        return null;
    }

    /** A reply may be written in the thread of that message (none: no thread, nothing stops it). */
    public static boolean isReplyAllowed(MessageItem threadItem) {
        return threadItem == null || threadItem.replyAllowed;
    }

    /** Files of the cloud storages may be shared in the meeting's chat: a persistent chat with a storage manager. */
    public static boolean isFileIntegrationEnabled() {
        return isPmcMeeting() && MeetingMessenger.getInstance().getEmbeddedFileIntegrationMgr() != null;
    }

    private static final String KEY_AUTO_SWITCH_CHAT_TARGET = "meeting_chat_auto_switch_target";

    /** A private message received while writing to everyone makes its sender the receiver (the user's setting, on by default). */
    public static boolean isAutoSwitchChatTargetEnabled() {
        return ZmdbSectionHelper.getBoolean(KEY_AUTO_SWITCH_CHAT_TARGET, true);
    }

    public static void setAutoSwitchChatTargetEnabled(boolean enabled) {
        ZmdbSectionHelper.putBoolean(KEY_AUTO_SWITCH_CHAT_TARGET, enabled);
    }

    /** Puts a system message (of the message type) in the meeting chat's session; its id, or null. */
    public static String addSystemMessage(String text, int messageType, MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null || text == null) {
            return null;
        }
        return zoomMessenger.insertSystemMessageUniformly(zoomMessenger.getSeesionID(), "", text,
            System.currentTimeMillis() / 1000L, true, messageType, null);
    }

    /**
     * Puts a group event (a serialized GroupAction, of the message type) in a sub chat group's
     * session as a system message; its id, or null.
     */
    public static String sendGroupActionMessage(String groupId, String body, int messageType, MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null || body == null) {
            return null;
        }
        return zoomMessenger.insertSystemMessageUniformly(zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId), "", body,
            System.currentTimeMillis() / 1000L, true, messageType, null);
    }
}
