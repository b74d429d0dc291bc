/*
 * Process-wide singleton that implements NavContext. Shared chat code asks it for messenger-side
 * helpers and asks it to open chat, thread, comment, emoji, Zapp and link screens. Most open and
 * show methods build a navigator object from their arguments and call navigate() at once. Helper
 * getters return shared singletons, while createChatHelper, createChatSessionHelper,
 * createThreadsBodyPresenterFactory and getNotificationSettingMgr build a new object on each call.
 * The instance is created when the class loads and registers itself with MessengerModule as a
 * Releasable.
 */
package us.zoom.zimmsg.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.ZimChatFactory;
import us.zoom.zimmsg.emoji.IMEmojiHelper;
import us.zoom.zimmsg.fragment.IMCustomEmojiPreviewFragment;
import us.zoom.zimmsg.fragment.IMCustomEmojiSettingFragment;
import us.zoom.zimmsg.module.IMNavigationHelper;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.model.BuddyCommentActivityNavigator;
import us.zoom.zimmsg.navigation.model.BuddyCommentsFragmentNavigator;
import us.zoom.zimmsg.navigation.model.ChatActivityNavigator;
import us.zoom.zimmsg.navigation.model.ChatFragmentNavigator;
import us.zoom.zimmsg.navigation.model.CommentActivityNavigator;
import us.zoom.zimmsg.navigation.model.CommentsFragmentNavigator;
import us.zoom.zimmsg.navigation.model.IMThreadsNavRequest;
import us.zoom.zimmsg.navigation.model.PinHistoryNavigator;
import us.zoom.zimmsg.navigation.model.SharedDirectoryBuddyChatNavigator;
import us.zoom.zimmsg.navigation.model.SharedDirectoryChatNavigator;
import us.zoom.zimmsg.navigation.model.TabletCommentsNavigator;
import us.zoom.zimmsg.navigation.model.ThreadsActivityNavigator;
import us.zoom.zimmsg.navigation.model.ThreadsFragmentNavigator;
import us.zoom.zimmsg.navigation.model.ThreadsNavigator;
import us.zoom.zimmsg.navigation.model.ZoomBuddyCommentActivityNavigator;
import us.zoom.zimmsg.single.DeeplinkSingleton;
import us.zoom.zimmsg.single.IMChatHelper;
import us.zoom.zimmsg.single.IMChatSessionHelper;
import us.zoom.zimmsg.single.IMThreadsBodyPresenterFactory;
import us.zoom.zimmsg.single.MessageSingleton;
import us.zoom.zimmsg.single.MessageViewFactory;
import us.zoom.zimmsg.single.TextCommandHelperSingleton;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.ChatHelper;
import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.chat.FileActionHandler;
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

public class NavigationRouter implements NavContext, Releasable {

  /**
   * Built when the class initializes, so loading NavigationRouter also runs
   * MessengerModule.getInstance() through the constructor.
   */
  private static NavigationRouter INSTANCE = new NavigationRouter();

  private NavigationRouter() {
    // Called once, because the constructor is private and runs only for INSTANCE.
    MessengerModule.getInstance().addReleasable(this);
  }

  /**
   * Returns the instance built during class initialization. The JVM runs class initialization
   * once, so no locking is needed here.
   */
  public static NavigationRouter getInstance() {
    return INSTANCE;
  }

  @Override
  public void openZoomBuddyCommentActivity(Fragment fragment, ZoomBuddy zoomBuddy, Intent intent,
      String threadId, long threadServerTime, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
    // Each navigator is a one-shot object. It is created, its navigate() is called, and it is then
    // dropped; the router keeps no reference.
    new ZoomBuddyCommentActivityNavigator(fragment, zoomBuddy, intent, threadId, threadServerTime,
        threadUnreadInfo, requestCode).navigate();
  }

  @Override
  public void openBackwardCompatibilityLink(Fragment fragment, MessageItem messageItem) {
    // Does nothing when the fragment has no activity, the activity is destroyed, the item is null,
    // or the item carries no backward-compatibility info.
    Activity activity;
    if ((activity = fragment.getActivity()) != null && !activity.isDestroyed()
        && messageItem != null) {
      ZMsgProtos.MsgBackwardCompatibilityInfo info = messageItem.getBackwardCompatibilityInfo();
      if (info == null) {
        return;
      }
      // Link type 1 asks IMainService to update the client, and only from a ZMActivity. Type 3
      // opens getBcLink() through UiUtils.openUrl. Any other type is ignored.
      if (info.getBcLinkType() == 1) {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && (activity instanceof ZMActivity)) {
          service.updateClient(activity);
        }
      } else if (info.getBcLinkType() == 3) {
        UiUtils.openUrl(activity, info.getBcLink());
      }
    }
  }

  /**
   * The router has no state besides INSTANCE, so there is nothing to free.
   */
  @Override
  public void release() {
  }

  @Override
  public ChatHelper createChatHelper() {
    // Returns a new IMChatHelper on each call, so separate callers do not share one.
    return new IMChatHelper();
  }

  @Override
  public ChatNavContext getMessageViewFactory() {
    // The MessageViewFactory singleton is handed out as the ChatNavContext.
    return MessageViewFactory.getInstance();
  }

  @Override
  public NotificationSettingMgr getNotificationSettingMgr() {
    // Reads the handle on each call instead of caching a manager.
    long notificationSettingMgrHandle = CommonConfigManager.getInstance().getCommonApp()
        .getNotificationSettingMgrHandle();
    // A handle of 0 returns null, so callers must null-check. Any other handle is wrapped in a new
    // NotificationSettingMgr each time.
    if (notificationSettingMgrHandle == 0) {
      return null;
    }
    return new NotificationSettingMgr(notificationSettingMgrHandle);
  }

  @Override
  public DeepLinkHelper getDeepLinkHelper() {
    // This getter and the ones below return process-wide singletons, so callers share their state.
    return DeeplinkSingleton.getInstance();
  }

  @Override
  public BaseEmojiHandler getEmojiHelper() {
    return IMEmojiHelper.getInstance();
  }

  @Override
  public MessageSingletonBase getMessageSingleton() {
    return MessageSingleton.getInstance();
  }

  @Override
  public TextCommandHelper getTextCommandHelper() {
    return TextCommandHelperSingleton.getInstance();
  }

  @Override
  public MMNavigationHelper getNavigationHelper() {
    return IMNavigationHelper.getInstance();
  }

  @Override
  public FileActionHandler getFileActionHandler() {
    // ZimChatFactory's singleton serves as the FileActionHandler.
    return ZimChatFactory.getInstance();
  }

  @Override
  public MessageMenuProvider createChatSessionHelper(FakeSessionHost fakeSessionHost) {
    // Each call wraps the given FakeSessionHost in a new IMChatSessionHelper.
    return new IMChatSessionHelper(fakeSessionHost);
  }

  @Override
  public ThreadsBodyPresenterFactory createThreadsBodyPresenterFactory(String sessionId) {
    // Each call builds a factory bound to the given sessionId.
    return new IMThreadsBodyPresenterFactory(sessionId);
  }

  @Override
  public void openCommentActivity(Fragment fragment, String sessionId, String threadId,
      long threadServerTime, Intent intent, ThreadUnreadInfo threadUnreadInfo, int requestCode) {
    // Same one-shot pattern: a CommentActivityNavigator is built with the request code and
    // navigated at once.
    new CommentActivityNavigator(fragment, sessionId, threadId, threadServerTime, intent,
        threadUnreadInfo, requestCode).navigate();
  }

  /**
   * messageItem must be non-null. Nothing is shown if the Zapp service is not registered, the
   * message has no zappMessageData, or context is not an Activity.
   */
  @Override
  public void openZappInvitation(Context context, MessageItem messageItem) {
    IZmZappService zappService = ServiceBridge.getInstance().getService(IZmPTZappService.class);
    if (zappService != null) {
      ZMsgProtos.ZappMessageData zappMessageData = messageItem.zappMessageData;
      if (zappMessageData != null && (context instanceof Activity)) {
        // The app id, display name and invitation UUID all come from the message's
        // zappMessageData. The third argument is passed as null.
        zappService
            .showAppInvitation((Activity) context, zappMessageData.getZappAppId(), null,
                messageItem.zappMessageData.getZappDisplayName(), messageItem.zappMessageData.getZappInvitationUUID());
      }
    }
  }

  @Override
  public void openBuddyCommentActivity(Fragment fragment, ZmBuddyMetaInfo zmBuddyMetaInfo,
      String sessionId, String threadId, long threadServerTime, ThreadUnreadInfo threadUnreadInfo,
      int requestCode) {
    new BuddyCommentActivityNavigator(fragment, zmBuddyMetaInfo, sessionId, threadId,
        threadServerTime, threadUnreadInfo, requestCode).navigate();
  }

  @Override
  public void showCustomEmojiSetting(Fragment fragment) {
    // The settings screen opens only while the fragment is added and its activity is a ZMActivity.
    // Otherwise the call does nothing.
    if (fragment.isAdded()) {
      FragmentActivity activity = fragment.getActivity();
      if (activity instanceof ZMActivity) {
        IMCustomEmojiSettingFragment.show((ZMActivity) activity);
      }
    }
  }

  @Override
  public void showCommentsFragment(ZMActivity zMActivity, String sessionId, String threadId,
      long threadServerTime, Intent intent, ThreadUnreadInfo threadUnreadInfo) {
    // Unlike the Activity-based variants, the fragment and buddy navigators take a ZMActivity
    // directly and no request code.
    new CommentsFragmentNavigator(zMActivity, sessionId, threadId, threadServerTime, intent,
        threadUnreadInfo).navigate();
  }

  @Override
  public void showBuddyCommentsFragment(ZMActivity zMActivity, ZmBuddyMetaInfo zmBuddyMetaInfo,
      String sessionId, String threadId, long threadServerTime, Intent intent,
      ThreadUnreadInfo threadUnreadInfo) {
    new BuddyCommentsFragmentNavigator(zMActivity, zmBuddyMetaInfo, sessionId, threadId,
        threadServerTime, intent, threadUnreadInfo).navigate();
  }

  @Override
  public void showThreadsFragment(ZMActivity zMActivity, String sessionId, boolean isGroup,
      boolean fromPush, boolean saveOpenTime, Intent intent) {
    // isGroup, fromPush and saveOpenTime are passed through unchanged to ThreadsFragmentNavigator.
    new ThreadsFragmentNavigator(zMActivity, sessionId, isGroup, fromPush, saveOpenTime, intent)
        .navigate();
  }

  @Override
  public void openThreadsActivity(ZMActivity zMActivity,
      MMContentMessageAnchorInfo mMContentMessageAnchorInfo) {
    new ThreadsActivityNavigator(zMActivity, mMContentMessageAnchorInfo).navigate();
  }

  @Override
  public void showBuddyThreads(ZMActivity zMActivity, ZmBuddyMetaInfo zmBuddyMetaInfo,
      String sessionId, boolean isGroup, boolean fromPush, boolean saveOpenTime, Intent intent) {
    // Follows the same build-then-navigate pattern, but through IMThreadsNavRequest, which carries
    // buddy meta info in addition to the threads arguments.
    new IMThreadsNavRequest(zMActivity, zmBuddyMetaInfo, sessionId, isGroup, fromPush,
        saveOpenTime, intent).navigate();
  }

  /**
   * Empty: opening content by session and message id does nothing through this router.
   */
  @Override
  public void openContent(Context context, String sessionId, String messageId) {
  }

  @Override
  public void showCustomEmojiPreview(Fragment fragment, Uri uri) {
    // The isAdded() guard comes first, so a detached fragment returns before getActivity() is
    // read.
    if (!fragment.isAdded()) {
      return;
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity instanceof ZMActivity) {
      IMCustomEmojiPreviewFragment.show((ZMActivity) activity, uri);
    }
  }

  @Override
  public void showTabletComments(Fragment fragment,
      MMContentMessageAnchorInfo mMContentMessageAnchorInfo, ThreadUnreadInfo threadUnreadInfo,
      int requestCode) {
    // Takes an anchor info instead of separate session and thread ids, plus a request code for the
    // result.
    new TabletCommentsNavigator(fragment, mMContentMessageAnchorInfo, threadUnreadInfo,
        requestCode).navigate();
  }

  @Override
  public void showThreads(Fragment fragment, MMContentMessageAnchorInfo mMContentMessageAnchorInfo,
      boolean fromPush, int requestCode) {
    // The anchor info identifies the target message. fromPush and requestCode are forwarded
    // unchanged.
    new ThreadsNavigator(fragment, mMContentMessageAnchorInfo, fromPush, requestCode).navigate();
  }

  @Override
  public void showPinHistory(Fragment fragment, String sessionId, int requestCode) {
    // Opens pin history for the session and forwards requestCode to PinHistoryNavigator.
    new PinHistoryNavigator(fragment, sessionId, requestCode).navigate();
  }

  @Override
  public void openSharedDirectoryBuddyChat(ZMActivity zMActivity, ZmBuddyMetaInfo zmBuddyMetaInfo,
      String sessionId, boolean fromPush) {
    // The buddy variant takes meta info and a session id. The variant below takes a ZoomBuddy, an
    // Intent and saveOpenTime.
    new SharedDirectoryBuddyChatNavigator(zMActivity, zmBuddyMetaInfo, sessionId, fromPush)
        .navigate();
  }

  @Override
  public void openSharedDirectoryChat(ZMActivity zMActivity, ZoomBuddy zoomBuddy, Intent intent,
      boolean fromPush, boolean saveOpenTime) {
    new SharedDirectoryChatNavigator(zMActivity, zoomBuddy, intent, fromPush, saveOpenTime)
        .navigate();
  }

  @Override
  public void openChatActivity(ZMActivity zMActivity, String sessionId, Intent intent,
      boolean fromPush, boolean saveOpenTime) {
    // Opens a chat by session id from the given ZMActivity and forwards the Intent and flags.
    new ChatActivityNavigator(zMActivity, sessionId, intent, fromPush, saveOpenTime).navigate();
  }

  @Override
  public void showChatFragment(FragmentManager fragmentManager, String sessionId, boolean isGroup,
      ZmBuddyMetaInfo zmBuddyMetaInfo, int requestCode) {
    // Works from a FragmentManager rather than an activity, and forwards requestCode to
    // ChatFragmentNavigator.
    new ChatFragmentNavigator(fragmentManager, sessionId, isGroup, zmBuddyMetaInfo, requestCode)
        .navigate();
  }
}
