/*
 * Implements the meeting-chat side of the shared messaging navigation contract as one eagerly
 * created singleton. The getters hand out the meeting module's helpers, most of them through
 * getInstance(), while the create methods build a new object on each call. Each method that opens
 * a chat, thread, comment or pin-history screen passes its arguments unchanged into a fresh
 * navigation object from the model package and calls navigate() on it. Those classes hold the
 * meeting-specific choices: which activity, which fragment, and that MeetingMessenger is the
 * messenger. The Zapp, custom emoji and backward-compatibility link methods work directly against
 * ServiceBridge services or the calling fragment's activity.
 */
package us.zoom.zmeetingmsg.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.common.emoji.CommonEmojiHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiPreviewFragment;
import us.zoom.zmeetingmsg.fragment.MeetingCustomEmojiSettingFragment;
import us.zoom.zmeetingmsg.navigation.model.MeetingChatBuddyMetaNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingChatBuddyNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingChatNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingCommentActivityBuddyNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingCommentActivityNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingCommentActivityZoomBuddyNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingCommentsFragmentAnchorNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingCommentsFragmentBuddyNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingCommentsFragmentNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingPinHistoryNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingThreadsActivityNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingThreadsAnchorActivityNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingThreadsAnchorNavigation;
import us.zoom.zmeetingmsg.navigation.model.MeetingThreadsNavigation;
import us.zoom.zmeetingmsg.single.MeetingMessageViewFactory;
import us.zoom.zmeetingmsg.single.MeetingTextCommands;
import us.zoom.zmeetingmsg.single.MeetingThreadsPresenterFactory;
import us.zoom.zmeetingmsg.single.MeetingChatHostProvider;
import us.zoom.zmeetingmsg.single.SingleInstance;
import us.zoom.zmeetingmsg.single.DeepLinkInstance;
import us.zoom.zmsg.chat.ChatHelper;
import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmeetingmsg.single.ThreadPinMenuProvider;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.MMNavigationHelper;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.single.MessageSingletonBase;
import us.zoom.zmsg.util.TextCommandHelper;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.MeetingChatHelper;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.MeetingNavProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.interfaces.Releasable;

public class MeetingNavContext implements NavContext, Releasable {
    /**
     * Created when the class is first loaded, so the constructor's registration with
     * MeetingMessenger happens then and only once. getInstance() never returns null.
     */
    private static MeetingNavContext INSTANCE = new MeetingNavContext();

    /**
     * Registers this singleton with the MeetingMessenger, which calls release() when it is
     * released. Nothing in this class removes it, and release() is empty.
     */
    private MeetingNavContext() {
        MeetingMessenger.getInstance().addReleasable(this);
    }

    public static MeetingNavContext getInstance() {
        return INSTANCE;
    }

    @Override
    public ChatHelper createChatHelper() {
        // Returns a new MeetingChatHostProvider on every call, unlike the getInstance() results
        // that the neighbouring getters return.
        return new MeetingChatHostProvider();
    }

    @Override
    public ChatNavContext getMessageViewFactory() {
        return MeetingMessageViewFactory.getInstance();
    }

    @Override
    public TextCommandHelper getTextCommandHelper() {
        return MeetingTextCommands.getInstance();
    }

    @Override
    public NotificationSettingMgr getNotificationSettingMgr() {
        // Always returns null in the meeting context, so callers of this contract must cope with a
        // null notification setting manager.
        return null;
    }

    @Override
    public DeepLinkHelper getDeepLinkHelper() {
        return DeepLinkInstance.getInstance();
    }

    @Override
    public BaseEmojiHandler getEmojiHelper() {
        return CommonEmojiHelper.getInstance();
    }

    @Override
    public MessageSingletonBase getMessageSingleton() {
        return SingleInstance.getInstance();
    }

    @Override
    public ThreadPinMenuProvider createChatSessionHelper(FakeSessionHost fakeSessionHost) {
        // Builds a new ThreadPinMenuProvider around the given session host on each call.
        return new ThreadPinMenuProvider(fakeSessionHost);
    }

    @Override
    public ThreadsBodyPresenterFactory createThreadsBodyPresenterFactory(String sessionId) {
        // Each call yields a new presenter factory bound to the given session id.
        return new MeetingThreadsPresenterFactory(sessionId);
    }

    @Override
    public FileActionHandler getFileActionHandler() {
        return MeetingChatHelper.getInstance();
    }

    @Override
    public MMNavigationHelper getNavigationHelper() {
        return MeetingNavProvider.getInstance();
    }

    @Override
    public void openZappInvitation(Context context, MessageItem messageItem) {
        // Shows the invitation only when the Zapp service is registered, the message carries Zapp
        // data and the context is an Activity. The invitation is keyed by the message's app id,
        // display name and invitation UUID, with null in the third argument slot.
        IZmZappConfService appConfService = (IZmZappConfService) ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (appConfService != null && messageItem.zappMessageData != null && context instanceof Activity) {
            appConfService.showAppInvitation((Activity) context, messageItem.zappMessageData.getZappAppId(), null,
                messageItem.zappMessageData.getZappDisplayName(), messageItem.zappMessageData.getZappInvitationUUID());
        }

        // After that, the calling activity is finished unless its class name contains the
        // conference activity class name reported by the meeting service; a null class name always
        // finishes it. For example, an activity whose class name does not contain that string is
        // closed once the invitation has been requested, while the conference activity itself
        // stays open. If the meeting service is missing or the context is not an Activity, nothing
        // is finished.
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService != null && context instanceof Activity) {
            String clsName = iZmMeetingService.getConfActivityImplClassName();
            if (clsName == null || !context.getClass().getName().contains(clsName)) {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void openContent(Context context, String s, String s1) {
        // Follows the same flow as openZappInvitation, except that s goes in the app-id position
        // and s1 in the slot openZappInvitation leaves null, with the last two arguments passed as
        // null.
        IZmZappConfService appConfService = (IZmZappConfService) ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (appConfService != null && context instanceof Activity) {
            appConfService.showAppInvitation((Activity) context, s, s1, null, null);
        }

        // Finishes the calling activity by the same class-name rule as openZappInvitation.
        IZmMeetingService iZmMeetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (iZmMeetingService != null && context instanceof Activity) {
            String clsName = iZmMeetingService.getConfActivityImplClassName();
            if (clsName == null || !context.getClass().getName().contains(clsName)) {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void showPinHistory(Fragment fragment, String threadId, int requestCode) {
        // This method and the screen-opening methods below each build a fresh navigation object
        // and call navigate() on it once; no navigation object is kept between calls.
        new MeetingPinHistoryNavigation(fragment, threadId, requestCode).navigate();
    }

    @Override
    public void showChatFragment(FragmentManager fragmentManager, String sessionId, boolean isGroup, ZmBuddyMetaInfo zmBuddyMetaInfo, int callBackRequestCode) {
        // Writes one log entry and returns; nothing is shown from the meeting context.
        LogHelper.log("navPinDialogIMInfo", "navPinDialogIMInfo call in ZmNavMeetContextImpl");
    }

    @Override
    public void showTabletComments(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, ThreadUnreadInfo unreadInfo, int requestCode) {
        // MeetingCommentsFragmentAnchorNavigation picks the subgroup or regular comments fragment
        // at navigation time.
        new MeetingCommentsFragmentAnchorNavigation(fragment, anchorInfo, unreadInfo, requestCode).navigate();
    }

    @Override
    public void openCommentActivity(Fragment fragment, String sessionId, String msgID, long msgServerTime, Intent intent, ThreadUnreadInfo unreadInfo, int requestCode) {
        new MeetingCommentActivityNavigation(fragment, sessionId, msgID, msgServerTime, intent, unreadInfo, requestCode).navigate();
    }

    @Override
    public void openZoomBuddyCommentActivity(Fragment fragment, ZoomBuddy zoomBuddy, Intent intent, String sessionId, long threadTime, ThreadUnreadInfo unreadInfo, int requestCode) {
        new MeetingCommentActivityZoomBuddyNavigation(fragment, zoomBuddy, intent, sessionId, threadTime, unreadInfo, requestCode).navigate();
    }

    @Override
    public void openBuddyCommentActivity(Fragment fragment, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId, String msgID, long threadTime, ThreadUnreadInfo unreadInfo, int requestCode) {
        new MeetingCommentActivityBuddyNavigation(fragment, zmBuddyMetaInfo, sessionId, msgID, threadTime, unreadInfo, requestCode).navigate();
    }

    @Override
    public void showBuddyCommentsFragment(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId, String msgID, long threadTime, Intent intent, ThreadUnreadInfo unreadInfo) {
        new MeetingCommentsFragmentBuddyNavigation(activity, zmBuddyMetaInfo, sessionId, msgID, threadTime, intent, unreadInfo).navigate();
    }

    @Override
    public void showCommentsFragment(ZMActivity activity, String sessionId, String msgId, long msgTime, Intent shareIntent, ThreadUnreadInfo unreadInfo) {
        new MeetingCommentsFragmentNavigation(activity, sessionId, msgId, msgTime, shareIntent, unreadInfo).navigate();
    }

    @Override
    public void showThreads(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean showTips, int requestCode) {
        new MeetingThreadsAnchorNavigation(fragment, anchorInfo, showTips, requestCode).navigate();
    }

    @Override
    public void openThreadsActivity(ZMActivity activity, MMContentMessageAnchorInfo anchorInfo) {
        new MeetingThreadsAnchorActivityNavigation(activity, anchorInfo).navigate();
    }

    @Override
    public void showBuddyThreads(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId, boolean showTips, boolean openThreadComment, boolean gotoFirstUnread, Intent shareIntent) {
        new MeetingThreadsNavigation(activity, zmBuddyMetaInfo, sessionId, showTips, openThreadComment, gotoFirstUnread, shareIntent).navigate();
    }

    @Override
    public void showThreadsFragment(ZMActivity activity, String sessionId, boolean showTips, boolean openThreadComment, boolean gotoFirstUnread, Intent shareIntent) {
        new MeetingThreadsActivityNavigation(activity, sessionId, showTips, openThreadComment, gotoFirstUnread, shareIntent).navigate();
    }

    @Override
    public void showCustomEmojiPreview(Fragment fragment, Uri uri) {
        // A fragment that is not added has no usable activity, so the call is dropped. A host that
        // is not a ZMActivity is also ignored, because MeetingCustomEmojiPreviewFragment.show
        // takes a ZMActivity.
        if (fragment.isAdded()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof ZMActivity) {
                MeetingCustomEmojiPreviewFragment.show((ZMActivity) activity, uri);
            }
        }
    }

    /**
     * Same guards as showCustomEmojiPreview: a detached fragment or a non-ZMActivity host is ignored.
     */
    @Override
    public void showCustomEmojiSetting(Fragment fragment) {
        if (fragment.isAdded()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof ZMActivity) {
                MeetingCustomEmojiSettingFragment.show((ZMActivity) activity);
            }
        }
    }

    @Override
    public void openBackwardCompatibilityLink(Fragment fragment, MessageItem item) {
        // Returns early when the fragment has no activity, the activity is destroyed or the item
        // is null, so neither branch below ever works on a dead activity.
        final Activity activity = fragment.getActivity();
        if (activity == null || activity.isDestroyed() || item == null) {
            return;
        }

        // A message without backward-compatibility info has nothing to open.
        ZMsgProtos.MsgBackwardCompatibilityInfo backinfo = item.getBackwardCompatibilityInfo();
        if (backinfo == null) {
            return;
        }


        // Link type 2 is handed to MeetingChatUtils.handleBcLink with the whole item, and type 3
        // opens the link string as a URL in the activity. Any other type does nothing, and a
        // single value cannot match both checks.
        if (backinfo.getBcLinkType() == 2) {
            MeetingChatUtils.handleBcLink(item);
        }
        if (backinfo.getBcLinkType() == 3) {
            UiUtils.openUrl(activity, backinfo.getBcLink());
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void openChatActivity(ZMActivity activity, String sessionId, Intent intent, boolean isGroup, boolean openThreadComment) {
        new MeetingChatNavigation(activity, sessionId, intent, isGroup, openThreadComment).navigate();
    }

    @Override
    public void openSharedDirectoryChat(ZMActivity activity, ZoomBuddy zoomBuddy, Intent shareIntent, boolean isSelectFromMM, boolean isAtContactsList) {
        // Goes through MeetingChatBuddyNavigation, which shows shared global directory contacts in
        // a details screen instead of opening a chat.
        new MeetingChatBuddyNavigation(activity, zoomBuddy, shareIntent, isSelectFromMM, isAtContactsList).navigate();
    }

    @Override
    public void openSharedDirectoryBuddyChat(ZMActivity activity, ZmBuddyMetaInfo item, String jid, boolean shouldReturnResult) {
        // Goes through MeetingChatBuddyMetaNavigation, which diverts shared global directory
        // contacts to a details screen in the same way.
        new MeetingChatBuddyMetaNavigation(activity, item, jid, shouldReturnResult).navigate();
    }

}
