package us.zoom.zmsg.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.module.api.bridge.aic.AicBridge;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.handler.MessageHandlerChain;
import us.zoom.zmsg.message.handler.itf.base.LinkHandler;
import us.zoom.zmsg.message.handler.itf.base.MessageItemHandler;
import us.zoom.zmsg.message.handler.itf.opt.OptionActionHandler;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.RepositoryProvider;
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory;
import us.zoom.zmsg.util.ThreadMessageHelper;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.sticker.StickerPopupHelper;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory;

/**
 * The screen of one chat session: a title bar the messenger's screen makes, the session's
 * messages, and the input under them. The arguments say whether the session is a group
 * ("isGroup") and name it ("groupId" for a group, "buddyId" for a contact, else "sessionId");
 * an anchor message ("anchorMsg") opens the screen at that
 * message without an input. A long press on a message opens its menu, built by the messenger's
 * screen; the menu's actions copy, quote, edit, reply to or delete the message.
 */
public abstract class MMThreadsFragment extends ZMFragment implements View.OnClickListener, MessageContext,
        AbsMessageView.OnMessageActionListener {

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
    private final Map<String, ThreadsBodyPresenter<MMThreadsRecyclerView>> presenters = new HashMap<>();
    private MessageItemHandler messageItemHandler;
    /** The handlers of the item actions the messages' views report; built with the view. */
    protected MessageHandlerChain messageHandlerChain;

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

    public abstract ThreadMessageHelper getThreadDataHelper2();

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
        Bundle args = getArguments();
        if (args != null) {
            isGroupChat = args.getBoolean("isGroup", isGroupChat);
            // The screens that open a chat name a group by "groupId" and a contact by "buddyId".
            sessionId = args.getString(isGroupChat ? "groupId" : "buddyId", args.getString("sessionId"));
            anchorInfo = (MMContentMessageAnchorInfo) args.getSerializable("anchorMsg");
        }
        View view = inflater.inflate(R.layout.zm_mm_threads, container, false);
        ViewGroup headerPanel = view.findViewById(R.id.headerPanel);
        View header = createHeaderView(headerPanel);
        if (header != null) {
            headerPanel.addView(header);
        }
        threadsContentView = view.findViewById(R.id.threadsContent);
        threadsRecyclerView = view.findViewById(R.id.threadsRecyclerView);
        threadsRecyclerView.setOnSingleTapListener(() -> {
            if (chatInputFragment != null) {
                chatInputFragment.hideKeyboard();
            }
        });
        threadsRecyclerView.setOnMessageLongClickListener(this::onMessageItemLongClick);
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
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = getBodyPresenter(sessionId);
        if (presenter != null) {
            presenter.attachView(threadsRecyclerView);
        }
        messageItemHandler = createMessageItemHandler();
        buildMessageHandlerChain();
        initInputFragment(sessionId, false);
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
        for (ThreadsBodyPresenter<MMThreadsRecyclerView> presenter : presenters.values()) {
            presenter.detachView();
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
     * The list presenter of a session, made on first use; null for no session.
     */
    public ThreadsBodyPresenter<MMThreadsRecyclerView> getBodyPresenter(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = presenters.get(sessionId);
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
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = getBodyPresenter(sessionId);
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

    @Override
    public void updateItem(@Nullable MessageItem item) {
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = item == null ? null : getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.updateMessage(item, false);
        }
    }

    @Override
    public void refreshItem(@Nullable MessageItem item, boolean reRender) {
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = item == null ? null : getBodyPresenter(item.sessionId);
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
     * Builds the handlers of the messages' item actions; the messenger's screen adds its own after
     * the base's.
     */
    public void buildMessageHandlerChain() {
        messageHandlerChain = new MessageHandlerChain();
        messageHandlerChain.addHandler(createItemActionHandler());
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
        if (item == null || threadData == null) {
            return false;
        }
        return threadData.hasEmojiForMessage(item.sessionId, item.messageGuid, threadData.getEmojiStrKey(emoji));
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
     * Opens a message's menu at its view, with the entries the messenger's screen builds.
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
        PopupMenu popup = new PopupMenu(activity, view);
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(Menu.NONE, items.get(i).getAction(), i, items.get(i).getLabel());
        }
        popup.setOnMenuItemClickListener(menuItem -> onMessageMenuAction(item, menuItem.getItemId()));
        popup.show();
    }

    /**
     * Runs a message menu entry: 21 copy, 22 quote, 24 edit, 6 reply, 69 resend, 72 and 75 delete.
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
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = getBodyPresenter(item.sessionId);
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
        if (item == null || chatInputFragment == null || chatInputFragment.inputView == null
                || TextUtils.isEmpty(item.messageText)) {
            return;
        }
        chatInputFragment.inputView.setText("> " + item.messageText + "\n");
        chatInputFragment.inputView.setSelection(chatInputFragment.inputView.length());
        chatInputFragment.inputView.requestFocus();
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
        ThreadsBodyPresenter<MMThreadsRecyclerView> presenter = getBodyPresenter(item.sessionId);
        if (presenter != null) {
            presenter.refreshItem(item);
        }
    }
}
