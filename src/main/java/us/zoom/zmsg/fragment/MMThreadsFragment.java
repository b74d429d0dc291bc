package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.model.indicate.IndicateResult;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.module.api.bridge.aic.AicBridge;
import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.chat.ThreadMessageHelperFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.chatapp.ChatAppLauncher;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.MessageHandlerChain;
import us.zoom.zmsg.message.handler.impl.base.BuddyHandlerImpl;
import us.zoom.zmsg.message.handler.itf.base.BuddyHandler;
import us.zoom.zmsg.message.handler.itf.base.LinkHandler;
import us.zoom.zmsg.message.handler.itf.base.MessageItemHandler;
import us.zoom.zmsg.message.handler.impl.opt.CommReactionHandler;
import us.zoom.zmsg.message.handler.itf.opt.OptionActionHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ThreadsHost;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.RepositoryProvider;
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory;
import us.zoom.zmsg.util.MessageForwarder;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zmsg.view.mm.sticker.StickerPopupHelper;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.SessionObserver;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyHost;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.threadsview.AlertCallback;
import us.zoom.zmsg.view.threadsview.ThreadsAlertViewGroup;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;
import us.zoom.zmsg.viewmodel.factory.MessageSearchViewModelFactory;
import us.zoom.zmsg.repository.ThreadRepositoryProvider;
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory;
import us.zoom.zmsg.viewmodel.factory.ZoomViewModelFactory;
import com.belrozo.videobox.viewmodel.MMIndicateViewModel;

/**
 * The screen of one chat session: a title bar the messenger's screen makes, the session's
 * messages, and the input under them. The arguments say whether the session is a group
 * ("isGroup") and name it ("groupId" for a group, "buddyId" for a contact, else "sessionId");
 * an anchor message ("anchorMsg") opens the screen at that
 * message without an input. A long press on a message opens its menu, built by the messenger's
 * screen: a row of quick reactions over the actions, which copy, quote, edit, reply to or delete
 * the message. A reaction label under a message takes the user's reaction back or gives it.
 */
public abstract class MMThreadsFragment extends ZMFragment implements View.OnClickListener, MessageContext,
        AbsMessageView.OnMessageActionListener, ThreadsHost, ReactionContextMenuDialog.Callback {

    /** Request code of the chat picker that forwarding a message opens (as the message list's forward). */
    public static final int REQUEST_FORWARD_MESSAGE = 117;

    /**
     * Where the chat runs: whether the session is closed to the user's input, and whether the
     * client runs in the CMC or the ACE cloud, where some chat apps are hidden.
     */
    public static class ChatEnvironment {
        private final boolean restricted;
        private final boolean cmc;
        private final boolean ace;

        public ChatEnvironment(boolean restricted, boolean cmc, boolean ace) {
            this.restricted = restricted;
            this.cmc = cmc;
            this.ace = ace;
        }

        public boolean isRestricted() {
            return restricted;
        }

        public boolean isCmc() {
            return cmc;
        }

        public boolean isAce() {
            return ace;
        }
    }

    /**
     * The session the screen shows: its id, whether it is a group, and whether it is read only
     * (closed to the user's input).
     */
    public static class SessionContext implements MessageContext.SessionInfo {
        private final String sessionId;
        private final boolean group;
        private final boolean readOnly;

        public SessionContext(String sessionId, boolean group, boolean readOnly) {
            this.sessionId = sessionId;
            this.group = group;
            this.readOnly = readOnly;
        }

        @Nullable
        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public boolean isGroup() {
            return group;
        }

        public boolean isReadOnly() {
            return readOnly;
        }
    }

    protected String sessionId;
    protected boolean isGroupChat;
    protected MMChatInputFragment chatInputFragment;
    protected MMContentMessageAnchorInfo anchorInfo;
    protected MessageItem editingMessage;

    /** The engine's chat callbacks this screen follows: an edited message shows its new text. */
    private final us.zoom.zmsg.ptapp.IZoomMessengerUIListener messengerUIListener = new us.zoom.zmsg.ptapp.IZoomMessengerUIListener() {
        @Override
        public void Indicate_EditMessageResultIml(String requestId, String sessionId, String messageId, long serverTime,
                long time, boolean success, MessengerInstance messengerInst) {
            onEditMessageResult(sessionId, messageId, success);
        }

        @Override
        public void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long msgTime, long count) {
            MMThreadsFragment.this.Indicate_OnReadReceiptCountUpdate(sessionId, messageId, msgTime, count);
        }
    };
    /** Neither cloud is served here: only the restriction comes from the session. */
    protected ChatEnvironment chatEnvironment = new ChatEnvironment(false, false, false);
    protected StickerPopupHelper stickerPopup;
    protected MMThreadsRecyclerView threadsRecyclerView;
    protected View threadsContentView;
    protected View actionsSpacePanel;
    /** What the chat input works with; the messenger's input reads it. */
    protected Object inputContext;
    /** When each emoji provider's last pick was taken, to drop repeated picks. */
    protected final Map<CharSequence, Long> sequenceTimestamps = new HashMap<>();
    private final Map<String, ThreadsBodyPresenter<? extends ThreadsBodyView>> presenters = new HashMap<>();
    private MessageItemHandler messageItemHandler;
    /** Turns the engine's results for actions on messages (a removal) into onIndicateResult calls. */
    private MMIndicateViewModel indicateViewModel;
    /** The handlers of the item actions the messages' views report; built with the view. */
    protected MessageHandlerChain messageHandlerChain;
    /** Runs the actions of the messages' reaction bars; in the handler chain while the view lives. */
    protected CommReactionHandler reactionHandler;
    /** Makes the list presenters of the sessions the screen shows; from the messaging context. */
    protected ThreadsBodyPresenterFactory presenterFactory;
    /** The list presenter of the session on screen. */
    protected ThreadsBodyPresenter threadsPresenter;
    /** The screen's session as a model; the session's own presenters read theirs. */
    protected final SessionModel defaultSessionModel = new SessionModel();
    /** The screen's main list as its presenters' host. */
    protected ThreadsAdapter mainThreadsHost;
    /** The screen's column: header, list, input. */
    protected ViewGroup contentLayout;
    protected View rootView;
    /** The alerts over the list (E2E hint, timed chat). */
    protected ThreadsAlertViewGroup alertView;
    /** The thread data helper of the session on screen. */
    protected ThreadMessageHelper actionHelper;
    protected ThreadMessageHelperFactory threadChatFactory;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Brings the unread marks up to date; posted once the list stops moving. */
    protected final Runnable refreshRunnable = this::refreshUnreadUI;
    /** Pulls older messages; none in this screen's layout. */
    protected SwipeRefreshLayout swipeRefreshLayout;
    /** A page of the list is loading. */
    protected boolean isLoading;
    /** The list's first page has loaded. */
    protected boolean isInitialized;
    protected BuddyHandler buddyHandler;
    /** Whether the message the screen opened at is in the list, and the list's mark row. */
    protected boolean anchorLoaded;
    protected String markMsgId;

    public abstract int getMaxThreadCount();

    public abstract void onMessageReceived(ZoomMessage zoomMessage);

    public abstract void onRemindMe(MessageItem item);

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void onThreadViewClick(View v);

    public abstract void createFooterView(ViewGroup view);

    public abstract View createHeaderView(ViewGroup view);

    public abstract void onViewAttached(View view);

    public abstract void onViewDetached(View view);

    public abstract ChatOption getChatOption();

    public abstract boolean isCurrentGroup(String groupId);

    @Override
    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    public abstract ThreadMessageHelper getThreadDataHelper();

    public abstract DeleteMessageConfirmDialog createDeleteMessageDialog(String sessionId, String messageId);

    public abstract void Indicate_OnGetReadReceiptCount(String sessionId, long msgTime, long count);

    public abstract void Indicate_OnReadReceiptCountUpdate(String sessionId, String messageId, long msgTime, long count);

    public abstract MessageItemHandler createMessageItemHandler();

    public abstract OptionActionHandler createItemActionHandler();

    public abstract LinkHandler createLinkHandler();

    public abstract void onPauseHook();

    public abstract void onHideHint();

    public abstract void onSessionChanged(String sessionId);

    public abstract void onMessageHidden(MessageItem item);

    public abstract String getLogTag();

    public abstract void refreshInputState();

    public abstract void refreshIfAdded();

    public abstract ArrayList<MenuItem2> buildFileMenuItemsProcessor(FragmentActivity activity, MessageItem item);

    public abstract List<FileMenuItem> buildFileMenu(MessageItem msgItem, FragmentActivity activity, MMZoomFile file);

    public abstract void onTeamChatUpdated(ZMsgProtos.PMCTeamChatUpdatedInfo updatedInfo);

    public abstract void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult result);

    public abstract void jumpToTeamChatByDeeplink(String guid);

    public abstract boolean handleInternalLink(String url);

    public abstract void initInputFragment(String sessionId, boolean force);

    public abstract void applyConfiguration(Configuration newConfig);

    public abstract void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo info);

    public abstract void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult result);

    public abstract void onPreviewGroupInfo(String groupId, String reqId, IMProtos.PrevewGroupInfo info);

    public abstract ZoomChatSession getChatSession(ZoomMessenger zoomMessenger);

    public abstract ZoomChatSession getThreadChatSession(ZoomMessenger zoomMessenger);

    public abstract void openThread(MessageItem item, ThreadOpenParams reply);

    public abstract void onMessageItemLongClick(View view, MessageItem item);

    public abstract void onClickReactionLabel(View quickReactionLayout, MessageItem msg, MessageSegment emoji, boolean needAdd);

    public abstract void onEmojiSelected(View anchorView, int position, MessageItem item, String emoji, CharSequence provider);

    public abstract void handleGroupAction(int action, GroupAction groupAction, String sessionId);

    public abstract boolean bindReplyView(MessageItem item, MessageSegment replyMessage);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initSession(getArguments());
        View view = inflater.inflate(R.layout.zm_mm_threads, container, false);
        rootView = view;
        contentLayout = (ViewGroup) view;
        ViewGroup headerPanel = view.findViewById(R.id.headerPanel);
        View header = createHeaderView(headerPanel);
        if (header != null) {
            headerPanel.addView(header);
        }
        threadsContentView = view.findViewById(R.id.threadsContent);
        alertView = new ThreadsAlertViewGroup(inflater.getContext());
        // Over the main list, under the sub lists and tips the layout adds after it.
        ((ViewGroup) threadsContentView).addView(alertView, 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        threadsRecyclerView = view.findViewById(R.id.threadsRecyclerView);
        threadsRecyclerView.setOnSingleTapListener(() -> {
            if (chatInputFragment != null) {
                chatInputFragment.hideKeyboard();
            }
        });
        threadsRecyclerView.setOnMessageLongClickListener(this::onMessageItemLongClick);
        threadsRecyclerView.setOnMessageClickListener(this::onMessageItemClick);
        threadsRecyclerView.setOnPullAtTopListener(this::refreshThreads);
        threadsRecyclerView.setOnReactionActionListener(this);
        defaultSessionModel.setup(getMessengerInst(), sessionId, isGroupChat);
        presenterFactory = getNavContext().createThreadsBodyPresenterFactory(sessionId);
        threadChatFactory = createThreadMessageHelperFactory();
        mainThreadsHost = new ThreadsBodyHost(this, this, threadsRecyclerView);
        actionsSpacePanel = view.findViewById(R.id.actionsSpacePanel);
        createFooterView(view.findViewById(R.id.footerPanel));
        boolean inputEnabled = getChatOption().getSessionOption(sessionId, isGroupChat).isInputEnabled();
        chatEnvironment = new ChatEnvironment(!inputEnabled, chatEnvironment.isCmc(), chatEnvironment.isAce());
        onViewAttached(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context's presenter factory shows the session through the screen's host; without
        // one, the screen keeps the session's presenter itself.
        if (presenterFactory != null && getContext() != null && sessionId != null) {
            // Only a new presenter loads its first page; a kept one keeps the pages it has.
            boolean hasPresenter = presenterFactory.hasPresenter(sessionId);
            threadsPresenter = presenterFactory.createPresenter(getContext(), mainThreadsHost, defaultSessionModel, sessionId);
            if (!hasPresenter) {
                threadsPresenter.loadThreads(false);
            }
        } else {
            ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
            if (presenter != null) {
                presenter.attachView(threadsRecyclerView);
                threadsPresenter = presenter;
            }
        }
        if (threadsPresenter != null) {
            alertView.setup(this, threadsPresenter, defaultSessionModel, new AlertCallback() {
            });
        }
        actionHelper = getThreadMessageHelper(sessionId);
        buddyHandler = createBuddyHandler();
        setPresenterListener();
        messageItemHandler = createMessageItemHandler();
        buildMessageHandlerChain();
        MessengerInstance messengerInst = getMessengerInst();
        if (messengerInst != null && messengerInst.getMessengerUIListenerMgr() != null) {
            messengerInst.getMessengerUIListenerMgr().addListener(messengerUIListener);
            indicateViewModel = new ViewModelProvider(this, new ZoomViewModelFactory(messengerInst)).get(MMIndicateViewModel.class);
            indicateViewModel.getIndicateLiveData().observe(getViewLifecycleOwner(), this::onIndicateResult);
            indicateViewModel.startListening();
        }
        initInputFragment(sessionId, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseHook();
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null) {
            onViewDetached(view);
        }
        for (ThreadsBodyPresenter<? extends ThreadsBodyView> presenter : presenters.values()) {
            presenter.detachView();
        }
        if (reactionHandler != null) {
            reactionHandler.releaseResources();
            reactionHandler = null;
        }
        MessengerInstance messengerInst = getMessengerInst();
        if (messengerInst != null && messengerInst.getMessengerUIListenerMgr() != null) {
            messengerInst.getMessengerUIListenerMgr().removeListener(messengerUIListener);
        }
        if (indicateViewModel != null) {
            indicateViewModel.stopListening();
            indicateViewModel = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConfiguration(newConfig);
    }

    @Override
    public void onClick(View v) {
        onThreadViewClick(v);
    }

    /**
     * The list presenter of a session: the one the context's presenter factory made for it, else
     * the screen's own, made on first use; null for no session.
     */
    public ThreadsBodyPresenter<? extends ThreadsBodyView> getBodyPresenter(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = presenterFactory == null ? null : presenterFactory.getPresenter(sessionId);
        if (presenter != null) {
            return presenter;
        }
        presenter = presenters.get(sessionId);
        if (presenter == null) {
            presenter = new ThreadsBodyPresenter<>(sessionId, getMessengerInst());
            presenters.put(sessionId, presenter);
        }
        return presenter;
    }

    public SessionContext getSessionContext() {
        return new SessionContext(sessionId, isGroupChat, chatEnvironment.isRestricted());
    }

    @NonNull
    @Override
    public SessionInfo getSessionInfo() {
        return getSessionContext();
    }

    /** The chat screen has no AI companion panel. */
    @Nullable
    @Override
    public AicBridge getAicBridge() {
        return null;
    }

    @Nullable
    @Override
    public MessageItem findMessageItem(@NonNull ZoomMessage message) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter == null) {
            return null;
        }
        for (MessageItem item : presenter.getThreadsList()) {
            if (TextUtils.equals(item.messageId, message.getMessageID())) {
                return item;
            }
        }
        return null;
    }

    /** The engine took the edit of a message: its item shows the new text. */
    private void onEditMessageResult(String editedSessionId, String messageId, boolean success) {
        ZoomMessenger zoomMessenger = getMessengerInst() == null ? null : getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(editedSessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (!success || message == null) {
            return;
        }
        MessageItem item = findMessageItem(message);
        if (item != null) {
            item.messageText = message.getBody();
            item.rawBody = message.getBody() == null ? null : message.getBody().toString();
            item.isEditing = false;
            refreshItem(item, true);
        }
    }

    @Override
    public void updateItem(@Nullable MessageItem item) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = item == null ? null : getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.updateMessage(item, false);
        }
    }

    @Override
    public void refreshItem(@Nullable MessageItem item, boolean reRender) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = item == null ? null : getBodyPresenter(item.sessionId);
        if (presenter == null) {
            return;
        }
        if (reRender) {
            presenter.updateMessage(item, false);
        } else {
            presenter.refreshItem(item);
        }
    }

    /**
     * Builds the handlers of the messages' item actions: the reaction bars' handler, then the
     * item actions'; the messenger's screen adds its own after the base's.
     */
    public void buildMessageHandlerChain() {
        messageHandlerChain = new MessageHandlerChain();
        reactionHandler = new ThreadsReactionHandler();
        reactionHandler.attach(this, new MMViewOwner(getViewLifecycleOwner()));
        messageHandlerChain.addHandler(reactionHandler);
        messageHandlerChain.addHandler(createItemActionHandler());
    }

    /**
     * The reaction bars' actions on this screen: a label takes the user's reaction back or gives
     * it, its long press shows who reacted; the add-reaction buttons open the message's menu with
     * the quick reactions; the reply buttons open the message's thread; a chat app opens for the
     * message.
     */
    private class ThreadsReactionHandler extends CommReactionHandler {

        ThreadsReactionHandler() {
            super(MMThreadsFragment.this);
        }

        @Override
        public void onReactionClicked(View view, MessageItem messageItem, MessageSegment messageSegment, boolean isSelected) {
            onClickReactionLabel(view, messageItem, messageSegment, !isSelected);
        }

        @Override
        public boolean onReactionLongClicked(MessageItem messageItem, MessageSegment messageSegment) {
            return bindReplyView(messageItem, messageSegment);
        }

        @Override
        public void onAddReaction(View view, MessageItem messageItem) {
            showMessageContextMenu(view, messageItem);
        }

        @Override
        public boolean onAddReactionLongClick(View view, MessageItem messageItem) {
            showMessageContextMenu(view, messageItem);
            return true;
        }

        @Override
        public void onAddReply(View view, MessageItem messageItem) {
            openThread(messageItem, new ThreadOpenParams());
        }

        @Override
        public void onMoreReply(View view, MessageItem messageItem) {
            openThread(messageItem, new ThreadOpenParams());
        }

        /** The open menu's entry at the index runs as if tapped. */
        @Override
        public void onMenuItemSelected(MessageItem messageItem, int index) {
            handleMenuItemClick(getMenuItem(index), messageItem);
        }

        @Override
        public void openChatApp(ChatAppInfo chatAppInfo) {
            if (isAdded()) {
                new ChatAppLauncher(chatAppInfo).showChatApp(getChildFragmentManager());
            }
        }
    }

    /** A message's view reports an item action: the handler chain runs it. */
    @Override
    public boolean onMessageAction(MessageItemAction action, MessageItemBase data) {
        return messageHandlerChain != null && action != null && data != null
                && messageHandlerChain.handleAction(this, this, action, data);
    }

    /**
     * A message shown here changed (edited, reacted to): the messenger's screen is told.
     */
    public void onMessageItemUpdated(MessageItem item) {
        if (messageItemHandler != null) {
            messageItemHandler.onMessageUpdated(item);
        }
    }

    /** The reminders of this screen's messaging context, kept with the screen. */
    public ReminderViewModel getReminderViewModel() {
        return new ViewModelProvider(this, new StatusNoteViewModelFactory(
                RepositoryProvider.getReminderRepository(getMessengerInst()),
                StatusNoteRepoFactory.getStatusNoteRepository(getMessengerInst()))).get(ReminderViewModel.class);
    }

    /** The translation state of the screen's messages, shared in its activity as the translation sheet shares it. */
    public MessageSearchViewModel getMessageSearchViewModel() {
        return new ViewModelProvider(requireActivity(), new MessageSearchViewModelFactory(
                ThreadRepositoryProvider.INSTANCE.getRepository(getMessengerInst(), getNavContext()))).get(MessageSearchViewModel.class);
    }

    public ThreadMessageHelper getThreadMessageHelper(String sessionId) {
        return sessionId == null ? null : new ThreadMessageHelper(sessionId, getMessengerInst());
    }

    /**
     * Closes the screen: pops it off its fragment manager, or finishes an activity it fills.
     * With hideKeyboard, the input's keyboard goes first.
     */
    public void finishFragment(boolean hideKeyboard) {
        if (hideKeyboard && chatInputFragment != null) {
            chatInputFragment.hideKeyboard();
        }
        if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Keeps the newest message in sight when the input grows or the keyboard opens.
     */
    public void adjustListPosition(int inputHeight) {
        if (threadsRecyclerView != null && !threadsRecyclerView.getMessages().isEmpty()) {
            threadsRecyclerView.scrollToPosition(threadsRecyclerView.getMessages().size() - 1);
        }
    }

    public void onKeyboardOpen() {
        adjustListPosition(0);
    }

    public boolean isQuotable(MessageItem item) {
        return item != null && !item.isQuoteDisabled() && !chatEnvironment.isRestricted() && anchorInfo == null;
    }

    public boolean isPinEnabled(MessageItem item) {
        return item != null && isGroupChat && !chatEnvironment.isRestricted();
    }

    public boolean isBookmarkEnabled(MessageItem item) {
        return item != null && !item.bookmarkDisabled;
    }

    /**
     * True when the user has already reacted to the message with this emoji.
     */
    public boolean hasReacted(MessageItem item, CharSequence provider, String emoji) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ThreadDataProvider threadData = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        if (item == null || provider == null || threadData == null) {
            return false;
        }
        return threadData.hasEmojiForMessage(item.sessionId, item.messageGuid, threadData.getEmojiStrKey(provider.toString()));
    }

    /**
     * A reaction was added or removed: the message at the position is drawn again.
     */
    public void onReactionApplied(View anchorView, int position, boolean added) {
        if (threadsRecyclerView != null) {
            threadsRecyclerView.refreshMessage(position);
        }
    }

    public void showReactionUnavailableTip() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.zm_mm_reaction_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A tapped message: a file message opens its file in the messaging context's file viewer.
     */
    public void onMessageItemClick(View view, MessageItem item) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity && FileTransferChecker.isFileMessage(item)) {
            getNavContext().getFileActionHandler().previewMessageFile((ZMActivity) activity, item, 0);
        }
    }

    /**
     * Opens a message's menu, the messaging context's reaction menu: the quick reactions (a pick
     * comes back to {@link #onEmojiSelected}) over the entries the messenger's screen builds.
     */
    public void showMessageContextMenu(View view, MessageItem item) {
        FragmentActivity activity = getActivity();
        if (activity == null || item == null) {
            return;
        }
        List<MenuItem2> items = buildFileMenuItemsProcessor(activity, item);
        if (items == null || items.isEmpty()) {
            return;
        }
        ListAdapter2<MenuItem2> adapter = new ListAdapter2<>(activity);
        for (MenuItem2 menuItem : items) {
            adapter.addItem(menuItem);
        }
        ReactionContextMenuDialog menu = getNavContext().getNavigationHelper().createReactionContextMenu(this);
        menu.setupContextMenu(new ReactionContextMenuDialog.Builder(activity)
                .setAdapter(adapter, new ReactionContextMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        MenuItem2 menuItem = adapter.getItem(position);
                        if (menuItem != null) {
                            onMessageMenuAction(item, menuItem.getAction());
                        }
                    }

                    // The menu reports only taps on its entries (onItemClick); it has no selection,
                    // message header or action items.
                    @Override
                    public void onItemSelected(int index) {
                    }

                    @Override
                    public void onMessageClick(View messageView, MessageItem messageItem) {
                    }

                    @Override
                    public void onActionItemClick(View actionView, int position, CharSequence label, String action, Object extra) {
                    }
                })
                .setMessageItem(item)
                .setMessagePosition(threadsRecyclerView == null ? -1 : threadsRecyclerView.getMessages().indexOf(item)));
        menu.show(getChildFragmentManager());
    }

    /**
     * Runs a message menu entry: 21 copy, 22 quote, 24 edit, 6 reply, 18 forward, 69 resend, 72 and
     * 75 delete.
     */
    protected boolean onMessageMenuAction(MessageItem item, int action) {
        switch (action) {
            case 21:
                copyMessageText(item);
                return true;
            case 22:
                updateMessageText(item);
                return true;
            case 24:
                editMessage(item);
                return true;
            case 6:
                openThread(item, new ThreadOpenParams());
                return true;
            case 18:
                forwardMessage(item);
                return true;
            case 69:
                resendMessage(item);
                return true;
            case 72:
            case 75:
                DeleteMessageConfirmDialog dialog = createDeleteMessageDialog(item.sessionId, item.messageId);
                if (dialog != null) {
                    dialog.show(getChildFragmentManager(), "DeleteMessageConfirmDialog");
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Opens the chat picker to forward a message; the chats picked there come back to
     * {@link #onActivityResult} under {@link #REQUEST_FORWARD_MESSAGE}.
     */
    private void forwardMessage(MessageItem item) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ChatUtils.showSelectContacts(this, null, true, false, zoomMessenger.isEnableMyNotes(),
                zoomMessenger.isForwardMessageEnabled(), 0, false, REQUEST_FORWARD_MESSAGE, false,
                item.zoomFiles != null && item.zoomFiles.size() > 1, item.sessionId, item.messageId, null);
    }

    /** The chats picked to forward a message to: the message and the picker's comment go to each. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FORWARD_MESSAGE && resultCode == Activity.RESULT_OK && data != null
                && getActivity() != null) {
            MessageForwarder.forwardToPickedChats(getActivity(), this, data);
        }
    }

    private void copyMessageText(MessageItem item) {
        Context context = getContext();
        ClipboardManager clipboard = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && item.messageText != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, item.messageText));
        }
    }

    /**
     * Sends an unsent message's text again and drops the unsent copy.
     */
    private void resendMessage(MessageItem item) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || item.messageText == null) {
            return;
        }
        String messageId = zoomMessenger.sendText(item.sessionId, item.messageText.toString());
        ZoomChatSession session = zoomMessenger.getSessionById(item.sessionId);
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(item.sessionId);
        if (messageId != null && session != null && presenter != null) {
            session.deleteMessage(item.messageId);
            presenter.removeMessage(item.messageId);
            presenter.insertMessage(session.getMessageById(messageId));
        }
    }

    /**
     * Quotes a message: its text goes into the input as a quote line above the reply.
     */
    public void updateMessageText(MessageItem item) {
        if (item == null || chatInputFragment == null || chatInputFragment.mEditMessage == null
                || TextUtils.isEmpty(item.messageText)) {
            return;
        }
        chatInputFragment.mEditMessage.setText("> " + item.messageText + "\n");
        chatInputFragment.mEditMessage.setSelection(chatInputFragment.mEditMessage.length());
        chatInputFragment.mEditMessage.requestFocus();
    }

    /**
     * Starts editing one of the user's messages in the input; the edited message is marked.
     */
    public void editMessage(MessageItem item) {
        if (item == null || chatInputFragment == null) {
            return;
        }
        if (editingMessage != null) {
            editingMessage.isEditing = false;
        }
        editingMessage = item;
        item.isEditing = true;
        chatInputFragment.startEditMessage(item.messageGuid, item.isE2E);
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.refreshItem(item);
        }
    }

    /**
     * Reads the screen's arguments: whether the session is a group ("isGroup"), its id ("groupId"
     * for a group, "buddyId" for a contact, else "sessionId") and the message to open at
     * ("anchorMsg").
     */
    public void initSession(Bundle args) {
        if (args != null) {
            isGroupChat = args.getBoolean("isGroup", isGroupChat);
            // The screens that open a chat name a group by "groupId" and a contact by "buddyId".
            sessionId = args.getString(isGroupChat ? "groupId" : "buddyId", args.getString("sessionId"));
            anchorInfo = (MMContentMessageAnchorInfo) args.getSerializable("anchorMsg");
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The model of the session on screen. */
    public SessionModel getSessionModel() {
        return defaultSessionModel;
    }

    /** Makes the screen's thread data helpers: plain ones here, the messaging context's own in a subclass. */
    protected ThreadMessageHelperFactory createThreadMessageHelperFactory() {
        return new ThreadMessageHelperFactory() {
            @Override
            protected ThreadMessageHelper newHelper(String sessionId, ThreadsBodyPresenter<?> presenter, FakeSessionHost host) {
                return new ThreadMessageHelper(sessionId, host.getMessengerInst());
            }
        };
    }

    /** The thread data helper of the session (the one on screen for none). */
    public ThreadMessageHelper getActionHelper(String sessionId) {
        ThreadMessageHelper helper = threadChatFactory == null ? null : threadChatFactory.getHelper(sessionId);
        return helper == null ? actionHelper : helper;
    }

    /** The list that shows the session. */
    public MMThreadsRecyclerView getRecyclerView(String sessionId) {
        return threadsRecyclerView;
    }

    public List<MessageItem> getThreadItems() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter == null ? null : presenter.getItems();
    }

    public List<MessageItem> getThreadMessages() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter == null ? null : presenter.getMessages();
    }

    /** The other person of a one-to-one session; null for a group. */
    public ZmBuddyMetaInfo getBuddyMetaInfo(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter == null ? null : presenter.getSessionModel().getBuddyMetaInfo();
    }

    public boolean checkThreadPermission(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter != null && presenter.getSessionModel().hasThreadPermission();
    }

    public boolean canEditThread(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter != null && presenter.getSessionModel().canEditThread();
    }

    public boolean canRemoveThread(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter != null && presenter.getSessionModel().canRemoveThread();
    }

    public boolean isBodyPresenterRequired(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter != null && presenter.getSessionModel().isBodyRequired();
    }

    /** The list is not ready for another action: the screen is gone or its first page not loaded. */
    public boolean isBodyPresenterBusy() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        return presenter != null && (!isAdded() || !presenter.isInitialized());
    }

    /** Thread actions (reply, react, menus) are on unless the session is closed to the user. */
    public boolean isThreadActionEnabled() {
        return !chatEnvironment.isRestricted();
    }

    /** Whether the session on screen is one of the ids. */
    public boolean isJidInList(List<String> jids) {
        return jids != null && sessionId != null && jids.contains(sessionId);
    }

    public BuddyHandler createBuddyHandler() {
        return new BuddyHandlerImpl(this);
    }

    /** The screen follows its session's state: it refreshes when the session changes. */
    public void setPresenterListener() {
        getSessionModel().addObserver(new SessionObserver.Listener() {
            @Override
            public void onChanged() {
                refreshIfAdded();
            }

            @Override
            public int getType() {
                return 1;
            }
        });
    }

    /** The input's send state follows what the session allows. */
    public void syncChatInputState() {
        if (chatInputFragment != null && chatInputFragment.isAdded()) {
            chatInputFragment.refreshSendState();
        }
    }

    /** Loads the session's list (unless loaded, with ignoreIfLoaded) and draws it. */
    public void updateMessageListView(boolean ignoreIfLoaded) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.loadThreads(ignoreIfLoaded);
            presenter.refreshUI();
            refreshUnreadUI();
        }
    }

    /** A pull on the list: older messages load, or the pull ends when there are none. */
    public void refreshThreads() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            if (!presenter.loadMore(1)) {
                setRefreshing(false);
            }
            presenter.updateLoadingState();
        }
    }

    /** The screen's session changed: the screen and its list follow it. */
    public void reloadSession() {
        refreshIfAdded();
        updateMessageListView(true);
        onResumeRefresh();
    }

    /** The screen shows again: its header, input and list are brought up to date. */
    public void onResumeRefresh() {
        onBeforeRefresh();
        refreshHeader();
        refreshIfAdded();
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.onResumed();
        }
        syncChatInputState();
        refreshUnreadUI();
    }

    /** Drops a pending refresh before the screen refreshes at once. */
    public void onBeforeRefresh() {
        uiHandler.removeCallbacks(refreshRunnable);
    }

    /** The header follows the session; a subclass with a title bar redraws it. */
    public void refreshHeader() {
        refreshInputState();
    }

    /** The pinned messages show in their rows: the list is drawn again. */
    public void refreshTopPinMessages() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.refreshUI();
        }
    }

    /** The chat screens show no licence warning of their own; a context that has one shows it here. */
    public void updateMioLicenseWarning() {
        refreshIfAdded();
    }

    /** Once the list shows its last message, the session counts as read. */
    public void refreshUnreadUI() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null && presenter.isAtBottom()) {
            getMessengerInst().getSessionReadTracker().markRead(sessionId);
        }
    }

    /** The list reached its end with nothing more to show: its unread state is brought up to date. */
    public void onThreadsEmpty() {
        refreshUnreadUI();
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /** The session was refreshed by the engine: its list is read again. */
    public void onSessionRefresh() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null && !presenter.isLoading()) {
            presenter.reload(true);
        }
    }

    /** Opens the input for the session; with force, a new input replaces the one shown. */
    public void showChatInput(String sessionId, boolean force) {
        initInputFragment(sessionId, force);
    }

    public void closeInputAndKeyboard() {
        if (chatInputFragment != null) {
            chatInputFragment.closeInput();
        }
    }

    public void onKeyboardClosed() {
        if (chatInputFragment != null) {
            chatInputFragment.onKeyboardClosed();
        }
    }

    /** The screen's elements follow a change of its state. */
    public void updateUIElement() {
        onResumeRefresh();
    }

    /** A file of a message in the session was updated: its list is drawn again. */
    public void onWebFileUpdated(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.refreshUI();
        }
    }

    /**
     * A message arrived in a session: a session of this screen lists it. True when the screen took
     * it.
     */
    public boolean onIndicateMessageReceived(String sessionId, String messageId, String senderJid) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || !isCurrentGroup(sessionId) ? null : zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message == null) {
            return false;
        }
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.insertMessage(message);
        }
        onMessageReceived(message);
        return true;
    }

    /**
     * The engine's result for an action on a message of a session here: the list is read again and
     * the result's event (a dialog about a removal) runs on this screen.
     */
    public void onIndicateResult(IndicateResult result) {
        if (result == null || !isCurrentGroup(result.getSessionId())) {
            return;
        }
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = getBodyPresenter(result.getSessionId());
        if (presenter != null) {
            presenter.reload(true);
        }
        if (result.getEvent() != null) {
            result.getEvent().run(this);
        }
    }

    /** The engine's thread data of a session arrived: its list is read again. */
    public void OnGetThreadData(IMProtos.ThreadDataResult result) {
        ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = result == null ? null : getBodyPresenter(result.getChannelId());
        if (presenter != null) {
            presenter.reload(true);
        }
    }

    public void FT_OnGetWhiteboardPreviewInfoDone(ZMsgProtos.WhiteboardPreviewInfo info, int result) {
        refreshTopPinMessages();
    }

    public void Indicate_FileDownloaded(String requestId, String webFileId, int result) {
        refreshTopPinMessages();
    }

    public void OnDownloadFavicon(int result, String requestId) {
        refreshTopPinMessages();
    }

    public void Indicate_SendAddonCommandResultIml(String requestId, boolean success) {
        refreshTopPinMessages();
    }

    public void OnDownloadImage(int result, String requestId) {
        refreshTopPinMessages();
    }

    /** Follows the list's page loads. */
    public PageLoadListener getPageLoadListener() {
        return new PageLoadListener() {
            @Override
            public void onLoadStart() {
                onPageLoadStart();
            }

            @Override
            public void onFirstRender(boolean hasContent) {
                onPageFirstRender(hasContent);
            }

            @Override
            public void onLoadEnd(boolean success) {
                onPageLoadEnd(success);
            }
        };
    }

    public void onPageLoadStart() {
        isLoading = true;
    }

    /** The list's first page shows; an empty one brings the unread state up to date. */
    public void onPageFirstRender(boolean hasContent) {
        if (!hasContent) {
            onThreadsEmpty();
        }
    }

    public void onPageLoadEnd(boolean success) {
        isLoading = false;
        isInitialized = true;
        setRefreshing(false);
    }

    /**
     * Shows a tip by a view: a title and a text, closed by a tap on it, or outside it with
     * dismissOnTouchOutside; with showAbove the tip sits over the view, else under it.
     */
    public void showTip(View anchor, int titleRes, int messageRes, Boolean dismissOnTouchOutside, boolean showAbove) {
        Context context = getContext();
        if (context == null || anchor == null) {
            return;
        }
        TextView text = new TextView(context);
        text.setText(getString(titleRes) + "\n" + getString(messageRes));
        text.setBackgroundResource(android.R.drawable.toast_frame);
        PopupWindow tip = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.setOutsideTouchable(Boolean.TRUE.equals(dismissOnTouchOutside));
        text.setOnClickListener(v -> tip.dismiss());
        if (showAbove) {
            tip.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
        } else {
            tip.showAsDropDown(anchor);
        }
    }

    /** A loaded message's sender passed the list's sender check: nothing to keep here. */
    @Override
    public void onSenderMatched(String senderId) {
    }

    /** The message the screen opened at counts as loaded once its row is bound. */
    @Override
    public void onBindMessageItem(MessageItem item) {
        if (item != null && anchorInfo != null && TextUtils.equals(item.messageId, anchorInfo.getMsgGuid())) {
            setAnchorLoaded(true);
        }
    }

    /** The "say hi" button of an empty chat: the input opens for the first message. */
    @Override
    public void onSayHiClick() {
        if (chatInputFragment != null && chatInputFragment.mEditMessage != null) {
            chatInputFragment.mEditMessage.requestFocus();
        }
    }

    /** The first-time row was tapped: the input opens. */
    @Override
    public void onBlankItemClick() {
        onSayHiClick();
    }

    @Override
    public void setAnchorLoaded(boolean loaded) {
        anchorLoaded = loaded;
    }

    @Override
    public void setMarkMsgId(String markMsgId) {
        this.markMsgId = markMsgId;
    }
}
