/*
 * Static entry points that open meeting chat screens. openThreads and its two wrappers build an
 * argument Bundle and ask the meeting service, fetched through the service bridge, to show a
 * threads fragment in a simple activity, picking the subgroup variant when the user is in a
 * subgroup. Most other open methods pass their arguments unchanged to the MeetingNavContext
 * singleton. The rest find existing chat fragments by tag, build reaction-emoji detail screens
 * with the meeting messenger, or return service-created objects after an instanceof check.
 */
package us.zoom.zmeetingmsg.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.context.UISessionAbstractFactory;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import us.zoom.common.ConfChatAttendeeItem;

import unnamed.AppHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailDialog;
import us.zoom.zmeetingmsg.fragment.MeetReactionEmojiDetailListFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupCommentsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupThreadsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

public class MeetingNavigator {
    /**
     * 打开群组会话界面
     *
     * @param activity
     * @param groupId
     * @param isSaveOpentime
     * @param isPushNotification
     * @param isAutoSend
     * @param sendIntent
     */
    public static void openThreads(@Nullable ZMActivity activity,
                                   @NonNull String groupId, boolean isSaveOpentime, boolean isPushNotification, boolean isAutoSend,
                                   @Nullable Intent sendIntent, ConfChatAttendeeItem item, boolean chatSendEnable, boolean isSubGroup, String sessionIdStr) {
        // groupId is also checked at runtime; a null activity or groupId returns without opening
        // anything.
        if (activity == null || groupId == null)
            return;

        // groupId and isGroup true go in through AppHelper.createBundle. The remaining flags and
        // the sub-chat session id are stored under separate keys, and sessionIdStr may be null.
        Bundle args = AppHelper.createBundle("groupId", groupId,
                "isGroup", true);
        args.putBoolean("saveOpenTime", isSaveOpentime);
        args.putParcelable("sendIntent", sendIntent);
        args.putBoolean("pushNotification", isPushNotification);
        args.putBoolean("jump_to_chat_thread", isAutoSend);
        args.putBoolean("chat_send_enable", chatSendEnable);
        args.putBoolean("isSubGroup", isSubGroup);
        args.putString("sessionId_subchat", sessionIdStr);
        // The attendee item is added only when present, so otherwise the key is absent rather than
        // mapped to null.
        if (item != null) {
            args.putSerializable("EXTRA_CHAT_ITEM", item);
        }
        // If the meeting service is unavailable, the bundle is built but nothing is shown.
        IZmMeetingService confService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (confService != null) {
            // Both branches pass the same session type and trailing arguments. Only the fragment
            // class differs: MeetingSubgroupThreadsFragment in a subgroup, MeetingThreadsFragment
            // otherwise.
            if (!MeetingChatUtils.isInSubgroup()) {
                confService.showInSimpleActivity(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                        MeetingThreadsFragment.class.getName(), args, 0, 3, false, 2);
            } else {
                confService.showInSimpleActivity(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                        MeetingSubgroupThreadsFragment.class.getName(), args, 0, 3, false, 2);
            }
        }
    }

    @Nullable
    public static MMThreadsFragment findThreadsFragment(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null)
            return null;

        // Only the MeetingThreadsFragment tag is searched, whatever the subgroup state. A missing
        // fragment, or one that is not an MMThreadsFragment, yields null.
        Fragment fragment = fragmentManager.findFragmentByTag(MeetingThreadsFragment.class.getName());
        if (!(fragment instanceof MMThreadsFragment)) {
            return null;
        }

        return (MMThreadsFragment) fragment;
    }

    /**
     * 打开OneToOne单聊
     *
     * @param fragment    承载Fragment
     * @param metaInfo    联系人元数据
     * @param emailName
     * @param sessionId
     * @param msgTime
     * @param threadInfo
     * @param sourceType  打开单聊的来源
     */
    public static void openBuddyChat(@NonNull Fragment fragment, @NonNull
    ZmBuddyMetaInfo metaInfo, String emailName, String sessionId, long msgTime, ThreadUnreadInfo threadInfo, int sourceType) {
        // Arguments, including sourceType, are forwarded unchanged to MeetingNavContext, which
        // decides how the one-to-one chat is shown.
        MeetingNavContext.getInstance().openBuddyCommentActivity(fragment, metaInfo, emailName, sessionId, msgTime, threadInfo, sourceType);
    }

    public static void openChatSession(@NonNull ZMActivity activity, @Nullable String toJid,
                                       @Nullable String groupId, long msgTime, @Nullable Intent intent, @Nullable ThreadUnreadInfo threadInfo) {
        MeetingNavContext.getInstance().showCommentsFragment(activity, toJid, groupId, msgTime, intent, threadInfo);
    }

    /**
     * 打开锚点消息
     *
     * @param fragment 承载Fragment
     * @param info     锚点消息元信息
     * @param extras   消息之间未读数
     * @param sourceType  打开的来源
     */
    public static void openAnchorChat(@NonNull Fragment fragment,
                                      @NonNull MMContentMessageAnchorInfo info,
                                      @Nullable ThreadUnreadInfo extras, int sourceType) {
        MeetingNavContext.getInstance().showTabletComments(fragment, info, extras, sourceType);
    }

    public static void openBuddyChatFromActivity(@Nullable ZMActivity activity,
                                                 @NonNull ZmBuddyMetaInfo metaInfo, String emailName, String sessionId,
                                                 long msgTime, @Nullable Intent intent, @Nullable ThreadUnreadInfo threadInfo) {
        MeetingNavContext.getInstance().showBuddyCommentsFragment(activity, metaInfo, emailName, sessionId, msgTime, intent, threadInfo);
    }

    public static void openChatGroup(@Nullable ZMActivity activity, @Nullable String groupId, boolean isPushNotification,
                                     boolean isAutoSend, boolean isSaveOpenTime, @Nullable Intent sendIntent) {
        MeetingNavContext.getInstance().showThreadsFragment(activity, groupId, isPushNotification, isAutoSend, isSaveOpenTime, sendIntent);
    }

    public static void openAnchorChatFromActivity(@NonNull ZMActivity activity, @NonNull MMContentMessageAnchorInfo info) {
        MeetingNavContext.getInstance().openThreadsActivity(activity, info);
    }


    public static void openAnchorChatWithFlag(@NonNull Fragment fragment, @NonNull MMContentMessageAnchorInfo info, boolean isSaveOpentime, int sourceType) {
        MeetingNavContext.getInstance().showThreads(fragment, info, isSaveOpentime, sourceType);
    }

    public static void openBuddyChatWithFlags(@Nullable ZMActivity activity, @NonNull ZmBuddyMetaInfo metaInfo, String sessionId, boolean isPushNotification, boolean isAutoSend, boolean isSaveOpenTime, Intent sendIntent) {
        MeetingNavContext.getInstance().showBuddyThreads(activity, metaInfo, sessionId, isPushNotification, isAutoSend, isSaveOpenTime, sendIntent);
    }

    public static void openBuddyDirect(@Nullable ZMActivity activity, @Nullable ZoomBuddy buddy, @Nullable Intent sendIntent, boolean canBeReachable, boolean isSaveOpenTime) {
        MeetingNavContext.getInstance().openSharedDirectoryChat(activity, buddy, sendIntent, canBeReachable, isSaveOpenTime);
    }


    public static boolean showReactionEmojiDetail(Fragment meetingChatFragment, MessageItem item, MessageSegment segment) {
        // The detail builder is requested first. When the helper returns no builder, the method
        // returns false without creating a dialog.
        ReactionEmojiDetailDialog.ReactionDetailBuilder builder = MessageNavigationHelper.showReactionDetail(meetingChatFragment, item, segment, MeetingMessenger.getInstance());
        if (builder == null) {
            return false;
        }
        ReactionEmojiDetailDialog dialog = new MeetReactionEmojiDetailDialog();
        dialog.setBuilder(builder);
        // The dialog is created before the activity check, so a fragment without an activity
        // returns false and the dialog is never shown.
        FragmentActivity activity = meetingChatFragment.getActivity();
        if (activity == null) {
            return false;
        }
        // Shown on the activity's support fragment manager, not on the chat fragment's own
        // manager. True means only that show was called.
        dialog.show(activity.getSupportFragmentManager());
        return true;
    }

    public static ReactionEmojiDetailListFragment createReactionEmojiListFragment(String sessionId, String messageId, String fileId, String emojiKey) {
        // Uses the meeting subclass, with arguments built by the shared helper from the session,
        // message, file and emoji key.
        ReactionEmojiDetailListFragment fragment = new MeetReactionEmojiDetailListFragment();
        Bundle args = MessageNavigationHelper.buildEmojiDetailArgs(sessionId, messageId, fileId, emojiKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    public static MMCommentsFragment findCommentsFragment(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null)
            return null;

        // Unlike findThreadsFragment, the tag follows the current subgroup state:
        // MeetingSubgroupCommentsFragment's name in a subgroup, MeetingCommentsFragment's
        // otherwise.
        Fragment fragment = fragmentManager.findFragmentByTag(MeetingChatUtils.isInSubgroup() ? MeetingSubgroupCommentsFragment.class.getName()
                : MeetingCommentsFragment.class.getName());
        if (!(fragment instanceof MMCommentsFragment)) {
            return null;
        }
        return (MMCommentsFragment) fragment;
    }

    @Nullable
    public static MMChatInputFragment createChatInputFragment(boolean useCompat) {
        IZmMeetingService confService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (confService != null) {
            // The service returns a plain Object. Anything that is not an MMChatInputFragment,
            // including null, makes this method return null.
            Object o = confService.createChatInputFragment(useCompat);
            if (o instanceof MMChatInputFragment) {
                return (MMChatInputFragment) o;
            }
        }

        return null;
    }

    @Nullable
    public static UISessionAbstractFactory getUiSessionFactory() {
        IZmMeetingService confService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (confService != null) {
            // Same pattern as createChatInputFragment: null when the service is missing or its
            // factory is not a UISessionAbstractFactory.
            Object uiSessionAbstractFactory = confService.getUISessionAbstractFactory();
            if (uiSessionAbstractFactory instanceof UISessionAbstractFactory) {
                return (UISessionAbstractFactory) uiSessionAbstractFactory;
            }
        }

        return null;
    }

    public static void openChatSessionWithIndex(@NonNull Fragment fragment, @Nullable String toJid,
                                                @Nullable String groupId, long msgTime, @Nullable Intent intent, @Nullable ThreadUnreadInfo threadInfo, int sourceType) {
        // Forwarded unchanged, including sourceType, to MeetingNavContext.
        MeetingNavContext.getInstance().openCommentActivity(fragment, toJid, groupId, msgTime, intent, threadInfo, sourceType);
    }

    /**
     * 打开群组
     */
    public static void openThreadsDefault(@Nullable ZMActivity activity, @NonNull String groupId, boolean isSaveOpentime, boolean isPushNotification, boolean isAutoSend, @Nullable Intent sendIntent, ConfChatAttendeeItem item) {
        // Fixes sending enabled, no subgroup and no sub-chat session id, so it matches
        // openThreadsWithSubgroup called with false and null.
        openThreads(activity, groupId, isSaveOpentime, isPushNotification, isAutoSend, sendIntent, item, true, false, null);
    }

    /**
     * 打开群组
     */
    public static void openThreadsWithSubgroup(@Nullable ZMActivity activity, @NonNull String groupId, boolean isSaveOpentime, boolean isPushNotification, boolean isAutoSend, @Nullable Intent sendIntent, ConfChatAttendeeItem item, boolean isSubGroup, String sessionIdStr) {
        // Same as openThreadsDefault except that the subgroup flag and session id are passed
        // through; chat sending is still forced on.
        openThreads(activity, groupId, isSaveOpentime, isPushNotification, isAutoSend, sendIntent, item, true, isSubGroup, sessionIdStr);
    }

    public static void showCommentsFromMessage(Fragment fragment, MessageItem item, boolean jump_to_chat_thread) {
        // anchorInfo is null when the helper cannot build it from the item, and then nothing
        // opens.
        MMContentMessageAnchorInfo anchorInfo = MessageNavigationHelper.buildAnchorInfo(MeetingMessenger.getInstance(), item, jump_to_chat_thread);
        if (anchorInfo == null) {
            return;
        }
        // Comment messages copy isComment, the thread id and the thread server time onto the
        // anchor and open through openAnchorChat with no unread info. Other messages open through
        // openAnchorChatWithFlag with save-open-time on. Both paths pass source type 0.
        if (item.isComment) {
            anchorInfo.setComment(true);
            anchorInfo.setThrId(item.threadId);
            anchorInfo.setThrSvr(item.threadServerTime);
            openAnchorChat(fragment, anchorInfo, null, 0);
        } else {
            openAnchorChatWithFlag(fragment, anchorInfo, true, 0);
        }
    }
}
