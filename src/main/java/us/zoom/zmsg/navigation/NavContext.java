package us.zoom.zmsg.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.ChatHelper;
import us.zoom.zmsg.chat.ChatNavContext;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.draft.DraftCacheManager;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.chat.ChatNavigator;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.single.MessageSingletonBase;
import us.zoom.zmsg.util.TextCommandHelper;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The navigation of one messaging context (Team Chat, or the chat of a meeting): how its screens
 * open chats, threads and the other pages of that context.
 */
public interface NavContext {

    /** Opens the apps the context's messages offer. */
    default AppNavigator getAppNavigator() {
        return AppNavigator.INSTANCE;
    }

    /** Inflates the view stubs of this context's rows. */
    default us.zoom.zmsg.view.ViewStubInflater getViewStubInflater() {
        return us.zoom.zmsg.view.ViewStubInflater.INSTANCE;
    }

    /** Tells whether the formatted text of this context's messages may be shown. */
    default MessageFormatChecker getMessageFormatChecker() {
        return new MessageFormatChecker();
    }

    /** The policies this context's screens check their items against. */
    default PolicyProvider getPolicyProvider() {
        return PolicyProvider.getShared();
    }

    /** The dialogs this context shows as every context does. */
    default CommonNavigator getCommonNavigator() {
        return CommonNavigator.INSTANCE;
    }

    /**
     * The chat openings of this context under the chat navigator's names: each one is the row of
     * this context with the same parameters.
     */
    default ChatNavigator getChatNavigator() {
        NavContext navContext = this;
        return new ChatNavigator() {
            @Override
            public void openChat(Context context, String chatUrl, String chatId) {
                navContext.openContent(context, chatUrl, chatId);
            }

            /** The chat's cached draft is dropped when it is the draft that was sent. */
            @Override
            public void openChat(String draftId, String sessionId) {
                ZMsgProtos.DraftItemInfo draft = DraftCacheManager.getInstance().getDraft(sessionId, null);
                if (draft != null && draft.getDraftId().equals(draftId)) {
                    DraftCacheManager.getInstance().removeDraft(sessionId, null);
                }
            }

            @Override
            public void openChatFromUri(Fragment fragment, Uri data) {
                navContext.showCustomEmojiPreview(fragment, data);
            }

            @Override
            public void openChatForSession(Context context, MessageItem messageItem) {
                navContext.openZappInvitation(context, messageItem);
            }

            @Override
            public void openFragmentChat(Fragment fragment) {
                navContext.showCustomEmojiSetting(fragment);
            }

            @Override
            public void openGroupChat(ZMActivity activity, String groupId, Intent sendIntent,
                    boolean fromPushNotification, boolean isFromJumpToChat) {
                navContext.openChatActivity(activity, groupId, sendIntent, fromPushNotification, isFromJumpToChat);
            }

            @Override
            public void openContactChat(ZMActivity activity, ZmBuddyMetaInfo contact, String buddyId,
                    boolean needSaveOpenTime) {
                navContext.openSharedDirectoryBuddyChat(activity, contact, buddyId, needSaveOpenTime);
            }

            @Override
            public void openBuddyChat(ZMActivity activity, ZoomBuddy buddy, Intent sendIntent,
                    boolean fromPushNotification, boolean isFromJumpToChat) {
                navContext.openSharedDirectoryChat(activity, buddy, sendIntent, fromPushNotification, isFromJumpToChat);
            }

            @Override
            public void openFragmentChatForSession(Fragment fragment, MessageItem messageItem) {
                navContext.openBackwardCompatibilityLink(fragment, messageItem);
            }

            /** The viewer shows that one image (the first of a one-image list). */
            @Override
            public void showImagePreview(Fragment fragment, String sessionId, String messageId, String imageKey,
                    int position) {
                if (imageKey == null) {
                    return;
                }
                java.util.ArrayList<String> imageUrls = new java.util.ArrayList<>();
                imageUrls.add(imageKey);
                navContext.getNavigationHelper().openImagePreview(fragment.getContext(), sessionId, messageId, imageUrls, 0);
            }
        };
    }

    /**
     * Opening a message where it stands and sharing a link to it, through this context's threads
     * screen and deep links.
     */
    default MessageNavigator getMessageNavigator() {
        NavContext navContext = this;
        return new MessageNavigator() {
            /** Opens the message's session scrolled to the message (a reply: within its thread). */
            @Override
            public void navigateToMessage(Context context, MessageItem message, int flags) {
                if (!(context instanceof ZMActivity) || message == null || message.sessionId == null) {
                    return;
                }
                MMContentMessageAnchorInfo anchorInfo = new MMContentMessageAnchorInfo();
                anchorInfo.setSessionId(message.sessionId);
                anchorInfo.setMsgGuid(message.messageId);
                anchorInfo.setSendTime(message.serverSideTime);
                if (message.isComment) {
                    anchorInfo.setComment(true);
                    anchorInfo.setThrId(message.threadId);
                    anchorInfo.setThrSvr(message.threadServerTime);
                }
                navContext.openThreadsActivity((ZMActivity) context, anchorInfo);
            }

            /** Copies the message's deep link; false when the context has deep links off or no link. */
            @Override
            public boolean copyMessageLink(MessageItem message) {
                DeepLinkHelper deepLinkHelper = navContext.getDeepLinkHelper();
                if (message == null || deepLinkHelper == null || !deepLinkHelper.isDeepLinkEnabled()) {
                    return false;
                }
                ZoomMessenger zoomMessenger = deepLinkHelper.getMessengerInst().getZoomMessenger();
                String link = zoomMessenger == null ? null
                        : zoomMessenger.getMessageDeepLink(message.sessionId, message.messageId);
                return !TextUtils.isEmpty(link)
                        && ZmMimeTypeUtils.copyText(AppContextProvider.getAppContext(), link);
            }
        };
    }

    /** Opening a message's file in this context's file viewer, through its file actions. */
    default FileNavigator getFileNavigator() {
        NavContext navContext = this;
        return (activity, sessionId, messageId, messageTime, fileIndex, webFileId, openFrom, isReplyOriginMsg) ->
                navContext.getFileActionHandler().previewSessionFile(activity, sessionId, messageId, null, null,
                        webFileId, false, fileIndex, false);
    }

    /**
     * Sending a file (or a message) of this context's chats on to picked chats: the file is shared
     * into each, with the comment after it; a message is forwarded to each.
     */
    default ForwardNavigator getForwardNavigator() {
        NavContext navContext = this;
        return (fragmentManager, jids, fileId, messageId, messageXmppId, sessionId, comment, extras, flags) -> {
            DeepLinkHelper deepLinkHelper = navContext.getDeepLinkHelper();
            us.zoom.zmsg.msgapp.MessengerInstance messengerInst = deepLinkHelper == null ? null : deepLinkHelper.getMessengerInst();
            if (!TextUtils.isEmpty(fileId)) {
                us.zoom.zmsg.util.MessageForwarder.shareFiles(messengerInst, java.util.Collections.singletonList(fileId), comment, jids);
                return;
            }
            ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
            if (zoomMessenger == null || jids == null) {
                return;
            }
            String forwardedId = TextUtils.isEmpty(messageId) ? messageXmppId : messageId;
            for (String jid : jids) {
                us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment.forwardMessage(zoomMessenger, sessionId, forwardedId, jid);
                us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment.sendNote(zoomMessenger, jid, comment);
            }
        };
    }

    /** Inflates the parts of the context's thread screens kept as stubs. */
    default ThreadsViewInflater getViewInflater() {
        return new ThreadsViewInflater();
    }

    /** The file checks of this context's screens. */
    default ChatFileHelper getFileHelper() {
        return new ChatFileHelper();
    }

    /** Finds and inflates the optional parts of this context's message views. */
    default ViewFinder getViewFinder() {
        return new ViewFinder();
    }

    /** How this context opens a chat it may not hold yet (from a link), with its messenger. */
    default ChatNavigation getChatNavigation() {
        DeepLinkHelper deepLinkHelper = getDeepLinkHelper();
        return ChatNavigation.of(deepLinkHelper == null ? null : deepLinkHelper.getMessengerInst());
    }

    /** The notification settings of this context's messenger; null when it has none. */
    NotificationSettingMgr getNotificationSettingMgr();

    TextCommandHelper getTextCommandHelper();

    /** The emojis of this context's chat (built-in and, where the context has them, custom). */
    BaseEmojiHandler getEmojiHelper();

    /** The views of this context: the layouts its screens inflate and its message views. */
    ChatNavContext getMessageViewFactory();

    /** The screens of this context that the shared messaging code opens (file viewer, dialogs, pickers). */
    MMNavigationHelper getNavigationHelper();

    FileActionHandler getFileActionHandler();

    DeepLinkHelper getDeepLinkHelper();

    MessageSingletonBase getMessageSingleton();

    /** A new chat helper for one screen. */
    ChatHelper createChatHelper();

    /** A new provider of the extra message menu entries of a session's screen. */
    MessageMenuProvider createChatSessionHelper(FakeSessionHost fakeSessionHost);

    /** A new keeper of the thread presenters of one thread screen. */
    ThreadsBodyPresenterFactory createThreadsBodyPresenterFactory(String sessionId);

    /** Opens the app invitation a message carries. */
    void openZappInvitation(Context context, MessageItem messageItem);

    /** Opens the app invitation of the given app. */
    void openContent(Context context, String appId, String invitationId);

    void showPinHistory(Fragment fragment, String sessionId, int requestCode);

    void showChatFragment(FragmentManager fragmentManager, String sessionId, boolean isGroup,
            ZmBuddyMetaInfo zmBuddyMetaInfo, int requestCode);

    /** Opens the comments of the anchored thread (tablet: in a dialog). */
    void showTabletComments(Fragment fragment, MMContentMessageAnchorInfo anchorInfo,
            ThreadUnreadInfo threadUnreadInfo, int requestCode);

    void openCommentActivity(Fragment fragment, String sessionId, String threadId, long threadServerTime,
            Intent intent, ThreadUnreadInfo threadUnreadInfo, int requestCode);

    void openZoomBuddyCommentActivity(Fragment fragment, ZoomBuddy zoomBuddy, Intent intent, String threadId,
            long threadServerTime, ThreadUnreadInfo threadUnreadInfo, int requestCode);

    void openBuddyCommentActivity(Fragment fragment, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId,
            String threadId, long threadServerTime, ThreadUnreadInfo threadUnreadInfo, int requestCode);

    void showBuddyCommentsFragment(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId,
            String threadId, long threadServerTime, Intent intent, ThreadUnreadInfo threadUnreadInfo);

    void showCommentsFragment(ZMActivity activity, String sessionId, String threadId, long threadServerTime,
            Intent intent, ThreadUnreadInfo threadUnreadInfo);

    void showThreads(Fragment fragment, MMContentMessageAnchorInfo anchorInfo, boolean fromPush, int requestCode);

    void openThreadsActivity(ZMActivity activity, MMContentMessageAnchorInfo anchorInfo);

    void showBuddyThreads(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId,
            boolean isGroup, boolean fromPush, boolean saveOpenTime, Intent intent);

    void showThreadsFragment(ZMActivity activity, String sessionId, boolean isGroup, boolean fromPush,
            boolean saveOpenTime, Intent intent);

    void showCustomEmojiPreview(Fragment fragment, Uri uri);

    void showCustomEmojiSetting(Fragment fragment);

    /** Follows the backward-compatibility link of a message this client can't show. */
    void openBackwardCompatibilityLink(Fragment fragment, MessageItem messageItem);

    void openChatActivity(ZMActivity activity, String sessionId, Intent intent, boolean fromPush,
            boolean saveOpenTime);

    void openSharedDirectoryChat(ZMActivity activity, ZoomBuddy zoomBuddy, Intent intent, boolean fromPush,
            boolean saveOpenTime);

    void openSharedDirectoryBuddyChat(ZMActivity activity, ZmBuddyMetaInfo zmBuddyMetaInfo, String sessionId,
            boolean fromPush);

    /** Called when this context's messenger is released. */
    void release();
}
