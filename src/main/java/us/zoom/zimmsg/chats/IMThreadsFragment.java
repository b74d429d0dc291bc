package us.zoom.zimmsg.chats;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.IMDeleteMessageConfirmDialog;
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.single.DraftSingleton;
import us.zoom.zimmsg.view.mm.IMRemindMeSheetFragment;
import us.zoom.zmsg.chat.ChatMessageUtils;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.fragment.ThreadOpenParams;
import us.zoom.zmsg.listener.ChatInputListener;
import us.zoom.zmsg.message.handler.impl.base.DefaultLinkHandler;
import us.zoom.zmsg.message.handler.impl.base.DefaultMessageItemHandler;
import us.zoom.zmsg.message.handler.impl.opt.TemplateJumpChannelHandler;
import us.zoom.zmsg.message.handler.itf.base.LinkHandler;
import us.zoom.zmsg.message.handler.itf.base.MessageItemHandler;
import us.zoom.zmsg.message.handler.itf.opt.OptionActionHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;

/**
 * The Team Chat screen of one session (a channel or a contact): the IM side of the shared chat
 * screen, bound to the IM messenger, chat options and navigation. The title bar names the
 * session; a thread opens in the IM thread screen; menus come from the IM navigation's menu
 * provider.
 */
public class IMThreadsFragment extends MMThreadsFragment {

    private static final String TAG = "IMThreadsFragment";

    protected TextView titleView;
    private Button backButton;

    @Override
    public int getMaxThreadCount() {
        return 0;
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * A newly arrived message of this session is shown at the end of the list.
     */
    @Override
    public void onMessageReceived(ZoomMessage zoomMessage) {
        ZoomChatSession session = getChatSession(getMessengerInst().getZoomMessenger());
        if (zoomMessage == null || session == null || session.getMessageById(zoomMessage.getMessageID()) == null) {
            return;
        }
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.insertMessage(zoomMessage);
        }
    }

    @Override
    public void onRemindMe(MessageItem item) {
        if (item == null || !isAdded()) {
            return;
        }
        // A message that has a reminder opens the sheet to change it, at its current option.
        Integer option = getReminderViewModel().getRepository().getReminderOption(item.sessionId, item.serverSideTime);
        IMRemindMeSheetFragment.Companion.newInstance(item.sessionId, item.messageId, item.serverSideTime,
                option == null ? 0 : option, isGroupChat, option == null
                        ? us.zoom.zmsg.view.mm.RemindMeSheetFragment.Action.SET
                        : us.zoom.zmsg.view.mm.RemindMeSheetFragment.Action.EDIT)
                .show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
    }

    @Override
    public void showLoading() {
        if (threadsRecyclerView != null) {
            threadsRecyclerView.setAlpha(0.5f);
        }
    }

    @Override
    public void hideLoading() {
        if (threadsRecyclerView != null) {
            threadsRecyclerView.setAlpha(1f);
        }
    }

    @Override
    public void onThreadViewClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finishFragment(true);
        }
    }

    /**
     * The title bar: back, and the session's name (the channel's, or the contact's).
     */
    @Override
    public View createHeaderView(ViewGroup view) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_thread_titlebar_meeting, null);
        titleView = v.findViewById(R.id.txtTitle);
        backButton = v.findViewById(R.id.btnBack);
        // The meeting's mute and jump buttons have no place in Team Chat.
        View muteButton = v.findViewById(R.id.btnChatMute);
        if (muteButton != null) {
            muteButton.setVisibility(View.GONE);
        }
        View jumpButton = v.findViewById(R.id.btnChatJumpToTeamChat);
        if (jumpButton != null) {
            jumpButton.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void createFooterView(ViewGroup view) {
        if (titleView != null) {
            titleView.setText(getSessionTitle());
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    private String getSessionTitle() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || sessionId == null) {
            return "";
        }
        if (isGroupChat) {
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            return group == null ? "" : group.getGroupDisplayName(getContext());
        }
        return BuddyDisplayNames.getDisplayName(zoomMessenger.getBuddyWithJID(sessionId));
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public void onViewDetached(View view) {
        if (threadsRecyclerView != null) {
            threadsRecyclerView.release();
        }
    }

    /**
     * A null or empty id never matches.
     */
    @Override
    public boolean isCurrentGroup(String groupId) {
        return !StringUtils.isEmptyOrNull(groupId) && StringUtils.isSameString(groupId, sessionId);
    }

    @Override
    public ThreadMessageHelper getThreadDataHelper() {
        return getThreadMessageHelper(sessionId);
    }

    @Override
    public DeleteMessageConfirmDialog createDeleteMessageDialog(String sessionId, String messageId) {
        return IMDeleteMessageConfirmDialog.newInstance(sessionId, messageId);
    }

    /** A read-receipt count arrived: the message it counts is drawn again. */
    @Override
    public void Indicate_OnGetReadReceiptCount(String sessionId, long msgTime, long count) {
        refreshMessageAt(sessionId, null, msgTime);
    }

    /** The read count of one of the user's messages changed: the message's read receipt is read again. */
    @Override
    public void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long msgTime, long count) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null && TextUtils.equals(sessionId, this.sessionId)) {
            presenter.onMessageUpdated(sessionId, messageId);
        }
    }

    private void refreshMessageAt(String sessionId, String messageId, long msgTime) {
        if (!TextUtils.equals(sessionId, this.sessionId)) {
            return;
        }
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter == null) {
            return;
        }
        for (MessageItem item : presenter.getThreadsList()) {
            if (TextUtils.equals(item.messageId, messageId) || (messageId == null && item.serverSideTime == msgTime)) {
                presenter.refreshItem(item);
                return;
            }
        }
    }

    @Override
    public MessageItemHandler createMessageItemHandler() {
        return new DefaultMessageItemHandler(this);
    }

    /** The template's jump-to-channel action opens the channel in Team Chat. */
    @Override
    public OptionActionHandler createItemActionHandler() {
        return new TemplateJumpChannelHandler(this);
    }

    /** Links go to the internal-link handling; a team-chat link jumps to its message. */
    @Override
    public LinkHandler createLinkHandler() {
        return new DefaultLinkHandler(this, getSessionContext(), ChatMessageUtils.createLinkOptions(true));
    }

    @Override
    public void onPauseHook() {
        if (chatInputFragment != null) {
            chatInputFragment.hideKeyboard();
        }
    }

    @Override
    public void onHideHint() {
    }

    /** Another session is shown: its list is loaded. */
    @Override
    public void onSessionChanged(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.reload(true);
        }
    }

    @Override
    public void onMessageHidden(MessageItem item) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = item == null ? null : getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.removeMessage(item.messageId);
        }
    }

    @Override
    public void refreshInputState() {
        if (chatInputFragment == null) {
            return;
        }
        View input = chatInputFragment.getView();
        if (input != null) {
            input.setVisibility(getChatOption().getSessionOption(sessionId, isGroupChat).isInputEnabled()
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refreshIfAdded() {
        if (isAdded()) {
            ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
            if (presenter != null) {
                presenter.reload(true);
            }
        }
    }

    /**
     * A message's menu: the IM navigation's menu provider builds it; a screen opened at an anchor
     * message is read only.
     */
    @Override
    public ArrayList<MenuItem2> buildFileMenuItemsProcessor(FragmentActivity activity, MessageItem item) {
        MessageMenuProvider provider = getNavContext().createChatSessionHelper(this);
        return provider == null ? null
                : provider.buildMenus(activity, item, Boolean.valueOf(getSessionContext().isReadOnly()), null, getContext());
    }

    @Override
    public List<FileMenuItem> buildFileMenu(MessageItem msgItem, FragmentActivity activity, MMZoomFile file) {
        MessageMenuProvider provider = getNavContext().createChatSessionHelper(this);
        return provider == null ? null : provider.buildFileMenus(msgItem, activity, file);
    }

    /** The meeting chat's link to Team Chat: this is Team Chat itself, nothing to follow. */
    @Override
    public void onTeamChatUpdated(ZMsgProtos.PMCTeamChatUpdatedInfo updatedInfo) {
    }

    @Override
    public void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult result) {
    }

    @Override
    public void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo info) {
    }

    @Override
    public void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult result) {
    }

    /**
     * A team-chat link names a message: shown here when it is in this session, else a toast says
     * it can't be found.
     */
    @Override
    public void jumpToTeamChatByDeeplink(String guid) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (guid == null || presenter == null) {
            return;
        }
        for (MessageItem item : presenter.getThreadsList()) {
            if (TextUtils.equals(item.messageId, guid) || TextUtils.equals(item.messageGuid, guid)) {
                presenter.scrollToMessage(item.messageId);
                return;
            }
        }
        ToastUtils.show(R.string.zm_deeplink_error_no_message_314719);
    }

    /**
     * The navigate action ids are tried in the order 7, 4, 8, 10; a valid join link joins the
     * meeting.
     */
    @Override
    public boolean handleInternalLink(String url) {
        if (StringUtils.isEmptyOrNull(url)) {
            return false;
        }
        for (int action : new int[] {7, 4, 8, 10}) {
            if (CommonConfigManager.getInstance().getService().isInternalNavigateUrlAction(action, url)) {
                return getMessengerInst().handleInternalNavigateUrl(action, url);
            }
        }
        if (CommonConfigManager.getInstance().getService().isValidJoinMeetingLink(url)) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.joinByURL(getContext(), url);
            }
            return true;
        }
        return false;
    }

    /**
     * The input under the list, unless the screen shows an anchor message or the session takes no
     * input (force skips these checks).
     */
    @Override
    public void initInputFragment(String sessionId, boolean force) {
        if (!force && (anchorInfo != null || isStateSaved()
                || !getChatOption().getSessionOption(sessionId, isGroupChat).isInputEnabled())) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            LogHelper.info(TAG, "initInputFragment failed");
            return;
        }
        chatInputFragment = new ZmIMChatInputFragment();
        chatInputFragment.setHost(this);
        chatInputFragment.setOnChatInputListener(new ChatInputListener() {
            @Override
            public View getActionsPanel() {
                return actionsSpacePanel;
            }

            @Override
            public void onInputStateChanged(int state) {
            }

            @Override
            public void onInputHeightChanged(int height) {
                adjustListPosition(height);
            }
        });
        chatInputFragment.setInputContext(inputContext);
        chatInputFragment.setDraftOperator(DraftSingleton.getInstance());
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putBoolean("isGroup", isGroupChat);
        chatInputFragment.setArguments(bundle);
        MMChatInputFragment input = chatInputFragment;
        new FragmentActionDispatcher(fragmentManager).dispatch(ops -> {
            ops.setAllowStateLoss(true);
            ops.setReorderingAllowed(true);
            ops.addToContainer(R.id.panelActions, input);
        });
    }

    @Override
    public void applyConfiguration(Configuration newConfig) {
        adjustListPosition(0);
    }

    /** A channel preview (of a channel the user hasn't joined) opens its preview screen. */
    @Override
    public void onPreviewGroupInfo(String groupId, String reqId, IMProtos.PrevewGroupInfo info) {
        if (isAdded() && getActivity() instanceof us.zoom.uicommon.activity.ZMActivity && groupId != null) {
            getNavContext().getChatNavigator().openGroupChat((us.zoom.uicommon.activity.ZMActivity) getActivity(),
                    groupId, null, false, false);
        }
    }

    @Override
    public ZoomChatSession getChatSession(ZoomMessenger zoomMessenger) {
        return zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
    }

    /** Threads live in their session. */
    @Override
    public ZoomChatSession getThreadChatSession(ZoomMessenger zoomMessenger) {
        return getChatSession(zoomMessenger);
    }

    /**
     * Opens a message's thread screen with its unread markers (a channel's through the session, a
     * contact's through the contact).
     */
    @Override
    public void openThread(MessageItem item, ThreadOpenParams reply) {
        if (item == null) {
            return;
        }
        ThreadMessageHelper messageHelper = getThreadMessageHelper(item.sessionId);
        if (messageHelper == null) {
            return;
        }
        ThreadUnreadInfo unreadInfo = new ThreadUnreadInfo();
        unreadInfo.mAtAllMsgIds = messageHelper.getAtMessages(item.messageId, false);
        unreadInfo.mAtMsgIds = messageHelper.getAtAnyMessages(item.messageId);
        unreadInfo.mMarkUnreadMsgs = messageHelper.getMarkUnreadMessages(item.messageId);
        unreadInfo.mAtMeMsgIds = messageHelper.getAtMessages(item.messageId, true);
        unreadInfo.deepLinkMessageId = item.deepLinkMessageId;
        if (reply != null) {
            unreadInfo.defaultReply = reply.defaultReply;
            unreadInfo.chatAppInfo = reply.chatAppInfo;
        }
        ThreadMessageHelper.ReadStatistic statistic = messageHelper.getReadStatistic(item.serverSideTime);
        if (statistic != null) {
            unreadInfo.readTime = statistic.readTime;
            unreadInfo.unreadCount = statistic.getUnreadCount();
        }
        if (chatInputFragment != null) {
            chatInputFragment.hideKeyboard();
        }
        if (isGroupChat) {
            getNavContext().openCommentActivity(this, sessionId, item.messageId, item.serverSideTime, new Intent(),
                    unreadInfo, 121);
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(sessionId);
        if (buddy != null) {
            getNavContext().openZoomBuddyCommentActivity(this, buddy, new Intent(), item.messageId,
                    item.serverSideTime, unreadInfo, 121);
        }
    }

    @Override
    public void onMessageItemLongClick(View view, MessageItem item) {
        if (item != null) {
            showMessageContextMenu(view, item);
        }
    }

    /**
     * The team chat menu's own entries: mark unread (33), bookmark (51) or remove the bookmark (54),
     * follow (60) or unfollow (63) the message's thread; the others as every chat runs them.
     */
    @Override
    protected boolean onMessageMenuAction(MessageItem item, int action) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(item.sessionId);
        ThreadDataProvider threads = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        switch (action) {
            case 33:
                return session != null && session.markMessageAsUnread(item.messageId);
            case 51:
                return session != null && session.starMessage(item.serverSideTime);
            case 54:
                return session != null && session.discardStarMessage(item.serverSideTime);
            case 60:
                return threads != null && threads.followThread(item.sessionId, item.threadId);
            case 63:
                return threads != null && threads.unfollowThread(item.sessionId, item.threadId);
            default:
                return super.onMessageMenuAction(item, action);
        }
    }

    /**
     * Adds or removes the user's reaction shown on the label.
     */
    @Override
    public void onClickReactionLabel(View quickReactionLayout, MessageItem msg, MessageSegment emoji, boolean needAdd) {
        if (msg == null || emoji == null || !getMessengerInst().isWebSignedOn()) {
            return;
        }
        applyReaction(msg, emoji.getEmoji(), emoji.getFileId(), needAdd);
    }

    /**
     * A pick within 1000 ms of the provider's last accepted pick is dropped; a pick toggles the
     * user's reaction.
     */
    @Override
    public void onEmojiSelected(View anchorView, int position, MessageItem item, String emoji, CharSequence provider) {
        if (item == null || provider == null || (chatInputFragment != null && !chatInputFragment.canReact(item))) {
            return;
        }
        Long lastTime = sequenceTimestamps.get(provider);
        if (lastTime != null && System.currentTimeMillis() - lastTime < 1000) {
            return;
        }
        sequenceTimestamps.put(provider, System.currentTimeMillis());
        if (item.isReactionBlocked()) {
            showReactionUnavailableTip();
            return;
        }
        boolean needAdd = !hasReacted(item, provider, emoji);
        if (applyReaction(item, provider.toString(), emoji, needAdd)) {
            onReactionApplied(anchorView, position, needAdd);
        }
    }

    private boolean applyReaction(MessageItem item, String emoji, String fileId, boolean add) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ThreadDataProvider threadData = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        if (threadData == null || zoomMessenger.isStreamConflict()) {
            return false;
        }
        String emojiKey = threadData.getEmojiStrKey(emoji);
        String result = add
                ? threadData.addEmojiForMessage(item.sessionId, item.messageGuid, emojiKey, "", fileId)
                : threadData.removeEmojiForMessage(item.sessionId, item.messageGuid, emojiKey, "", fileId);
        if (StringUtils.isEmptyOrNull(result)) {
            return false;
        }
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.updateMessage(item, false);
        }
        return true;
    }

    /**
     * A group action (members, name) on this channel: the message it reports is added to the list.
     */
    @Override
    public void handleGroupAction(int action, GroupAction groupAction, String messageId) {
        if (!isGroupChat || groupAction == null || !isCurrentGroup(groupAction.getGroupId())) {
            return;
        }
        if (titleView != null) {
            titleView.setText(getSessionTitle());
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(groupAction.getGroupId());
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(groupAction.getGroupId());
        if (message != null && presenter != null) {
            presenter.onGroupAction(action, message);
        }
    }

    /** A reaction label's long press: who reacted with it. */
    @Override
    public boolean bindReplyView(MessageItem item, MessageSegment replyMessage) {
        return us.zoom.zimmsg.navigation.ChatNavigationHelper.showReactionEmojiDetailDialog(this, item, replyMessage);
    }
}
