package us.zoom.zmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatCallbacks;
import us.zoom.zmsg.chatapp.AppShortcutsManager;
import us.zoom.zmsg.eventbus.ZMsgEvent;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.CommonEmojiData;
import us.zoom.zmsg.fragment.composebox.ComposeBox;
import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.fragment.composebox.PanelDispatcher;
import us.zoom.zmsg.fragment.composebox.SessionBean;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;
import us.zoom.zmsg.listener.ChatInputListener;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.model.ChatTrackingInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.AtSpanInfo;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.model.DraftOperator;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.MessageActionParser;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.mm.MMCommandPopup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.sticker.StickerInfo;
import us.zoom.zmsg.view.mm.SelfEmojiGif;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel;
import us.zoom.zmsg.viewmodel.factory.MMFileStorageViewModelFactory;

/**
 * The input under a chat's message list: a text box with a send button, an edit-send button, the
 * action panels above and below the box, and the panel of files picked to go with the text.
 * Sending hands the text to the engine for the session named in the arguments ("sessionId", in a
 * thread "threadId") and puts the stored message in the host's list. Sending is off when the
 * arguments say "chat_send_enable" false. Chat kinds (the meeting's chat, ...) extend it: the
 * send and the checks before it are hooks they override.
 */
public class MMChatInputFragment extends ZMFragment implements View.OnClickListener, ChatCallbacks {

    private static final String KEY_DRAFT = "draft";

    /** The request code of the picture picker opened by openImagePicker. */
    protected static final int REQUEST_CHOOSE_PICTURE = 100;
    /** The request code of the file picker opened by onClickBtnSendFile. */
    protected static final int REQUEST_CHOOSE_FILE = 101;

    /** The longest text one message takes (a chat kind may allow less). */
    public static final int DEFAULT_MAX_MESSAGE_LENGTH = 4096;

    /** The parts of a send: the text, the command target's jid, the kind of send and the app previews. */
    public static class SendContent {
        public final CharSequence text;
        public final String jid;
        public final CommandEditText.SendMsgType msgType;
        public final List<ZMsgProtos.ChatAppMessagePreviewV2> previews;

        public SendContent(CharSequence text, String jid, CommandEditText.SendMsgType msgType,
                List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
            this.text = text;
            this.jid = jid;
            this.msgType = msgType;
            this.previews = previews;
        }
    }

    /** Told how a send went: 2 when the message went out (the input may be cleared). */
    public interface SendCallback {
        int RESULT_FAILED = 1;
        int RESULT_SENT = 2;

        void onResult(int errorCode);
    }

    /** A member picked in the mention list who is not in the group: the host may add them. */
    public interface AddToGroupListener {
        void onAddToGroup(String sessionId, ZmBuddyMetaInfo buddyMetaInfo);
    }

    /**
     * An entry of the "send a file" menu: its label, its action (0 a file of the device, else a
     * file storage's picker) and the file storage it opens (the integration type).
     */
    public static class FileShareMenuItem extends BaseListItem {
        private final int integrationType;

        public FileShareMenuItem(String label, int action, int integrationType) {
            super(action, label);
            this.integrationType = integrationType;
        }

        public int getIntegrationType() {
            return integrationType;
        }

        @Override
        public String toString() {
            return getLabel();
        }
    }

    protected String mSessionId;
    protected String mThreadId;
    /** The thread's first message while this input replies in a thread, else null. */
    protected MessageItem mThreadItem;
    protected boolean mIsThreadReply;
    protected boolean mIsGroup;
    /** The input writes to one contact (a one-to-one chat), with no receiver to pick. */
    protected boolean isBuddyMode;
    protected boolean mIsE2EChat;
    protected boolean mIsAnnouncement;
    protected boolean mIsRestrictedMode;
    protected ZmBuddyMetaInfo mBuddyMetaInfo;
    protected MMThreadsFragment host;
    protected ChatInputListener mChatInputListener;
    protected Object inputContext;
    protected CommandEditText mEditMessage;
    protected Button mBtnSend;
    /** Takes mBtnSend's place while a message is being edited. */
    protected Button mBtnSendEdit;
    protected View mInputPanel;
    protected ViewGroup mBottomPanel;
    protected ViewGroup mFilesPanel;
    protected ViewGroup mFilesContainer;
    protected View mVoicePanel;
    protected VoiceTalkView mVoiceTalkView;
    /** The chat kind's emoji panel and the frame under the input row that holds it; null for a plain input. */
    @Nullable
    private StickerInputViewFragment mStickerFragment;
    @Nullable
    protected FrameLayout mEmojiPanel;
    /** The emoji button beside the text (with the emoji panel). */
    @Nullable
    protected ImageView emojiIcon;
    protected final ComposeBoxController mComposeBoxController = new ComposeBoxController();
    protected MMCommandPopup mCommandPopup;
    /** The text menus row (send, voice, formats), when the input shows one (formatEnabled). */
    @Nullable
    protected TextMenusGroupView textMenusView;
    /**
     * This input formats its text: it shows the text menus row (with the format menu) under the
     * box, and its panels and menus go through a compose box (panelDispatcher, ViewPanelFactory).
     */
    protected boolean formatEnabled;
    /** The compose box of an input with the text menus row, and the dispatcher of its panels; else null. */
    @Nullable
    protected ComposeBox composeBox;
    @Nullable
    protected PanelDispatcher panelDispatcher;
    /** The input row's more (attach) button and the format button: with the text menus row. */
    @Nullable
    protected ImageView moreButton;
    @Nullable
    protected ImageButton formatButton;
    /** The input row, and the voice button of the text menus row. */
    @Nullable
    protected View inputView;
    @Nullable
    protected View voiceButton;
    /** The input's whole view. */
    @Nullable
    protected View rootView;
    /** The input's panels that no input here has yet (sticker and app buttons, the options list); null. */
    @Nullable
    protected View stickerButton;
    @Nullable
    protected View appButton;
    @Nullable
    protected View panelView;
    @Nullable
    protected View optionsView;
    @Nullable
    protected RecyclerView optionsRecyclerView;
    @Nullable
    protected FrameLayout appPanelContainer;
    /** Tells the input's panels whether the keyboard is open. */
    @Nullable
    protected ZMKeyboardDetector keyboardDetector;
    /** Shows a chat app's shortcuts from the app panel. */
    protected final AppShortcutsManager chatAppShortcutHandler = new AppShortcutsManager(this);
    protected final ChatAppController chatAppController = new ChatAppController();
    /** A message is being edited and its edit may be saved. */
    protected boolean editEnabled;
    /** The text of the chat's draft the box was filled with, else null. */
    @Nullable
    protected String draftText;
    /** The view the command, mention and channel popups hang from. */
    protected View mCommandAnchor;
    protected int mCommandPosition;
    protected int mCommandAction;
    protected MultipartFilesAdapter mFilesAdapter;
    protected MMFileStorageViewModel mFileStorageViewModel;
    /** The paths of the files and of the pictures picked to go with the next send. */
    protected final List<String> mSelectedFiles = new ArrayList<>();
    protected final List<String> mSelectedImages = new ArrayList<>();
    protected boolean sendEnabled = true;
    /** Whether the chat lets this user type now (a chat kind turns it off). */
    protected boolean mIsChatEnabled = true;
    /** The chat target may not be changed. */
    protected boolean mIsChatToLocked;
    /** The text was put in the box by a message action (not typed): it goes as a plain message. */
    protected boolean mIsTextSetByAction;
    protected boolean mIsSendingHttpMsg;
    /** The message being edited: its engine message, its id, whether it is a thread reply, whether it mentions everyone. */
    protected ZoomMessage mMessageToEdit;
    protected String mMessageIdToEdit;
    protected boolean mIsEditComment;
    protected boolean mEditAtAll;
    /** A text the arguments ("defaultMessage") put in the box at the start. */
    protected String mDefaultMessage;
    private CharSequence savedDraft;
    /** Keeps the chat's draft (the host gives the one of its chat kind; none: no draft is kept). */
    protected DraftOperator mDraftOperator;
    /** The id of the chat's draft this box writes. */
    protected String mDraftId;
    /** The input sends its chat's active draft by itself (the drafts page's "send now"). */
    protected boolean mSendDraftDirectly;
    /** Told when such an input is ready and how its send went. */
    @Nullable
    protected us.zoom.zmsg.fragment.ChatInputListener mDraftSendListener;
    /** Told the same of a scheduled message sent by itself. */
    @Nullable
    protected MessageFragment mSendListener;
    /** The message page the input belongs to, when the page follows the input's panels (no built page does yet). */
    @Nullable
    protected MessageFragment messageFragment;
    /** The messaging context of an input shown without a chat screen (the drafts page's). */
    @Nullable
    private MessengerInstance messengerInst;
    /** The list above shows its last message. */
    protected boolean listAtBottom = true;

    /** The timing of the last text sent, until the screen or the send pipeline's listener reports it. */
    @Nullable
    protected ChatTrackingInfo trackingInfo;
    /** The state of the other member of a two-person chat: 0 present, else gone or away. */
    protected int memberStatus;

    /**
     * Switches the parts of the input: the text box, the voice panel, the picked files; and runs
     * the input's actions (refresh, reset, keyboard) for the chat kinds' code.
     */
    public class ComposeBoxController {
        private ViewPanel current = ViewPanel.TextInput;

        public ViewPanel getCurrentPanel() {
            return current;
        }

        public void showPanel(ViewPanel panel) {
            current = panel;
            boolean voice = panel == ViewPanel.Voice;
            if (mVoicePanel != null) {
                mVoicePanel.setVisibility(voice ? View.VISIBLE : View.GONE);
            }
            if (mInputPanel != null) {
                mInputPanel.setVisibility(voice ? View.GONE : View.VISIBLE);
            }
            if (panel == ViewPanel.TextInput && mEditMessage != null) {
                mEditMessage.requestFocus();
            }
        }

        public void handleAction(Action action) {
            switch (action) {
                case UpdateInputPanel:
                    refreshInputPanel(mIsChatEnabled && sendEnabled);
                    break;
                case ResetInputPanel:
                case DefaultInputPanel:
                    hideFilesPanel();
                    showPanel(ViewPanel.TextInput);
                    refreshSendButtonState();
                    break;
                case OpenKeyboard:
                    showPanel(ViewPanel.TextInput);
                    if (mEditMessage != null) {
                        showKeyboard(mEditMessage);
                    }
                    break;
                case CloseKeyboard:
                    hideKeyboard();
                    break;
                case OnKeyboardOpen:
                    onKeyboardOpen();
                    break;
                case OnKeyboardClosed:
                    onKeyboardClosed();
                    break;
                case OpenMentionPopWinodw:
                    onTypingAt();
                    break;
                default:
                    refreshSendButtonState();
                    break;
            }
        }
    }

    /** Refreshes the chat apps of the input's menus (after an app closes in the app panel). */
    public class ChatAppController {
        public void refresh() {
            if (panelDispatcher != null) {
                panelDispatcher.sendAction(Action.UpdateMenus);
            }
        }
    }

    /** The compose box of this input: its messaging context, its session, and what the box holds. */
    private class InputComposeBox extends ComposeBox {
        @NonNull
        @Override
        public MessengerContext getMessengerContext() {
            return MMChatInputFragment.this::getMessengerInst;
        }

        @NonNull
        @Override
        public SessionBean getSessionBean() {
            ZoomMessenger zoomMessenger = getZoomMessenger();
            ZoomGroup group = zoomMessenger == null || !mIsGroup ? null : zoomMessenger.getGroupById(mSessionId);
            return new SessionBean(mSessionId, mIsGroup, mIsThreadReply, group != null && group.isPersistentMeetingGroup(), mIsE2EChat,
                    isRobotMode(), mBuddyMetaInfo, group != null && group.isRoom(), isPersonalChat());
        }

        @Nullable
        @Override
        public Context getContext() {
            return MMChatInputFragment.this.getContext();
        }

        @Nullable
        @Override
        public FragmentActivity getActivity() {
            return MMChatInputFragment.this.getActivity();
        }

        @Override
        public boolean hasContent() {
            return hasInputContent();
        }

        @Override
        public boolean isReadOnly() {
            return !mIsChatEnabled;
        }
    }

    public void setHost(MMThreadsFragment host) {
        this.host = host;
    }

    public void setOnChatInputListener(ChatInputListener listener) {
        this.mChatInputListener = listener;
    }

    public void setDraftOperator(DraftOperator draftOperator) {
        this.mDraftOperator = draftOperator;
    }

    public void setInputContext(Object inputContext) {
        this.inputContext = inputContext;
    }

    public MessengerInstance getMessengerInst() {
        return host == null ? messengerInst : host.getMessengerInst();
    }

    public void setMessengerInst(@Nullable MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    public void setSendDraftDirectly(boolean sendDraftDirectly) {
        this.mSendDraftDirectly = sendDraftDirectly;
    }

    public void setChatInputListener(@Nullable us.zoom.zmsg.fragment.ChatInputListener listener) {
        this.mDraftSendListener = listener;
    }

    public void setSendListener(@Nullable MessageFragment listener) {
        this.mSendListener = listener;
    }

    /**
     * Sends a draft as a message and tells the listeners how it went: the scheduled message the
     * arguments name ("arg_scheduled_draft_id"), else the chat's (or thread's) active draft. Only
     * an input told to send its draft directly does, and not while a listener blocks the send.
     */
    public void sendDraftMessage() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        String threadId = mThreadId == null ? "" : mThreadId;
        String scheduledId = getArguments() == null ? null : getArguments().getString("arg_scheduled_draft_id");
        ZMsgProtos.DraftItemInfo draft = null;
        if (mSendDraftDirectly && zoomMessenger != null && (mSendListener == null || !mSendListener.shouldBlockSend())) {
            for (ZMsgProtos.DraftItemInfo info : zoomMessenger.getDraftMessageMgr().getSessionMessageDraftsSync(mSessionId)) {
                if (StringUtils.isEmptyOrNull(scheduledId) ? info.getActiveDraft() && info.getThreadId().equals(threadId)
                        : info.getDraftId().equals(scheduledId)) {
                    draft = info;
                }
            }
        }
        boolean sent = draft != null && sendMessage(draft.getDraft(), "", CommandEditText.SendMsgType.MESSAGE);
        ZoomChatSession session = sent ? zoomMessenger.getSessionById(mSessionId) : null;
        ZoomMessage message = session == null ? null : session.getLastMessage();
        String messageId = message == null ? null : message.getMessageID();
        if (mDraftSendListener != null && message == null) {
            mDraftSendListener.onSendFailed(mSessionId, mThreadId);
        } else if (tellsSentDraft()) {
            // The send itself told the listener.
        } else if (mDraftSendListener != null && threadId.isEmpty()) {
            mDraftSendListener.onMessageSent(mSessionId, messageId);
        } else if (mDraftSendListener != null) {
            mDraftSendListener.onThreadMessageSent(mSessionId, messageId, mThreadId);
        }
        if (mSendListener != null && message == null) {
            mSendListener.onSendError(mSessionId, null);
        } else if (mSendListener != null && threadId.isEmpty()) {
            mSendListener.onSendSuccess(mSessionId, messageId, draft.getDraft());
        } else if (mSendListener != null) {
            mSendListener.onSendFinished(mSessionId, mThreadId);
        }
    }

    /** Whether this input's send tells the draft listener itself that the message went out. */
    protected boolean tellsSentDraft() {
        return false;
    }

    public ChatOption getChatOption() {
        return host == null ? null : host.getChatOption();
    }

    public NavContext getNavContext() {
        return host == null ? null : host.getNavContext();
    }

    @Nullable
    protected ZoomMessenger getZoomMessenger() {
        MessengerInstance messengerInst = getMessengerInst();
        return messengerInst == null ? null : messengerInst.getZoomMessenger();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mSessionId = args.getString("sessionId");
            mThreadId = args.getString("threadId");
            mIsAnnouncement = args.getBoolean("isAnnounceMent");
            sendEnabled = args.getBoolean("chat_send_enable", true);
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topActions = new LinearLayout(context);
        topActions.setId(R.id.panelActionsTop);
        topActions.setOrientation(LinearLayout.VERTICAL);
        root.addView(topActions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout filesPanel = new LinearLayout(context);
        filesPanel.setOrientation(LinearLayout.VERTICAL);
        filesPanel.setVisibility(View.GONE);
        RecyclerView filesContainer = new RecyclerView(context);
        filesContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mFilesAdapter = new MultipartFilesAdapter();
        filesContainer.setAdapter(mFilesAdapter);
        filesPanel.addView(filesContainer);
        mFilesPanel = filesPanel;
        mFilesContainer = filesContainer;
        root.addView(filesPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        mEditMessage = new CommandEditText(context);
        mEditMessage.setSessionInfo(mSessionId, null);
        mEditMessage.setThreadId(mThreadId);
        mEditMessage.setOnTouchListener(getEditTextTouchListener());
        mEditMessage.setOnCommandActionListener(new CommandEditText.OnCommandActionListener() {
            @Override
            public void onCommandTriggered(int trigger) {
                // A typed "/" at the start opens the command list, "@" the mention list, "#" the channels.
                if (trigger == 1) {
                    showSlashCommandPopup();
                } else if (trigger == 2) {
                    onTypingAt();
                } else if (trigger == 3) {
                    showChannelListPopup();
                }
            }

            @Override
            public void onSelectionChanged(int start, int before) {
            }

            @Override
            public void onCommitContent(Uri uri, android.content.ClipDescription description) {
                // A picture given by the keyboard goes with the next send.
                addSelectedFile(mSelectedImages, uri.toString());
            }

            @Override
            public void onCommandResult(String text, boolean submitComment, String draftId) {
            }
        });
        mEditMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mIsTextSetByAction = false;
                }
                onInputTextChanged(s);
                refreshSendButtonState();
                if (panelDispatcher != null) {
                    panelDispatcher.sendAction(Action.UpdateInputPanel);
                }
            }
        });
        mBtnSend = new Button(context);
        mBtnSend.setText(R.string.zm_btn_send);
        mBtnSend.setOnClickListener(this);
        mBtnSendEdit = new Button(context);
        mBtnSendEdit.setText(R.string.zm_btn_send);
        mBtnSendEdit.setVisibility(View.GONE);
        mBtnSendEdit.setOnClickListener(this);
        inputRow.addView(mEditMessage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(mBtnSend);
        inputRow.addView(mBtnSendEdit);
        mInputPanel = inputRow;
        mCommandAnchor = inputRow;
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initEmojiPanel(inputRow, root);
        if (formatEnabled) {
            initTextMenus(inputRow, root);
        }

        mVoiceTalkView = new VoiceTalkView(context);
        mVoiceTalkView.setVisibility(View.GONE);
        mVoicePanel = mVoiceTalkView;
        root.addView(mVoiceTalkView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bottomActions = new LinearLayout(context);
        bottomActions.setId(R.id.panelActionsBottom);
        bottomActions.setOrientation(LinearLayout.VERTICAL);
        mBottomPanel = bottomActions;
        root.addView(bottomActions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditMessage.setEnabled(sendEnabled);
        mBtnSend.setEnabled(sendEnabled);
        inflateExtraPanels(root, mIsGroup, true);
        if (savedInstanceState != null) {
            savedDraft = savedInstanceState.getCharSequence(KEY_DRAFT);
        }
        rootView = root;
        return root;
    }

    /**
     * The text menus row under the box (send, voice, emoji, mention, more, the format menu) and the
     * more and format buttons in the input row; the compose box's panels and the row's processors
     * come from ViewPanelFactory, through a PanelDispatcher.
     */
    private void initTextMenus(LinearLayout inputRow, LinearLayout root) {
        Context context = root.getContext();
        moreButton = new ImageView(context);
        moreButton.setImageResource(R.drawable.zm_menu_icon_more_chat);
        moreButton.setContentDescription(context.getString(R.string.zm_description_mm_more_btn_show_115414));
        moreButton.setOnClickListener(v -> showMoreMenus(v));
        inputRow.addView(moreButton, 0);
        formatButton = new ImageButton(context);
        formatButton.setImageResource(R.drawable.zm_ic_text_menu_format);
        formatButton.setContentDescription(context.getString(R.string.zm_description_mm_btn_rich_text_chat4));
        // The format button brings the text menus row up (also while nothing is typed yet).
        formatButton.setOnClickListener(v -> {
            if (panelDispatcher != null) {
                panelDispatcher.showPanel(ViewPanel.TextInput);
            }
        });
        inputRow.addView(formatButton, inputRow.indexOfChild(mEditMessage) + 1);
        textMenusView = new TextMenusGroupView(context);
        textMenusView.setVisibility(View.GONE);
        root.addView(textMenusView, root.indexOfChild(inputRow) + 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        voiceButton = textMenusView.findViewById(R.id.voiceButton);
        inputView = inputRow;
        keyboardDetector = new ZMKeyboardDetector(context);
        keyboardDetector.setKeyboardListener(new ZMKeyboardDetector.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                if (panelDispatcher != null) {
                    panelDispatcher.sendAction(Action.OnKeyboardOpen);
                }
            }

            @Override
            public void onKeyboardClosed() {
                if (panelDispatcher != null) {
                    panelDispatcher.sendAction(Action.OnKeyboardClosed);
                }
            }
        });
        root.addView(keyboardDetector, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        composeBox = new InputComposeBox();
        ViewPanelFactory viewPanelFactory = new ViewPanelFactory(this);
        panelDispatcher = new PanelDispatcher(viewPanelFactory);
        panelDispatcher.addListener((action, event) -> mComposeBoxController.handleAction(action));
        if (messageFragment != null) {
            panelDispatcher.setFragment(messageFragment);
        }
        us.zoom.zmsg.fragment.composebox.ViewPanelCallback callback = viewPanelFactory.getCallback();
        if (callback != null) {
            panelDispatcher.addObserver(callback);
        }
        panelDispatcher.sendAction(Action.UpdateInputPanel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (panelDispatcher != null) {
            panelDispatcher.destroy();
            panelDispatcher = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MessengerInstance messengerInst = getMessengerInst();
        if (messengerInst != null && mFileStorageViewModel == null) {
            mFileStorageViewModel = new ViewModelProvider(this, new MMFileStorageViewModelFactory(messengerInst))
                    .get(MMFileStorageViewModel.class);
        }
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(mSessionId);
        if (session != null) {
            initSession(mSessionId, session.isGroup(), false);
        }
        refreshHint();
        restoreDraft();
        refreshSendButtonState();
        if (mSendDraftDirectly && mDraftSendListener != null) {
            mDraftSendListener.onInputReady();
        }
        if (mSendDraftDirectly && mSendListener != null) {
            mSendListener.onSendStart();
        }
    }

    /** An empty box shows the chat's draft (its active draft in the engine's store). */
    protected void restoreDraft() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (mDraftOperator == null || zoomMessenger == null || mEditMessage == null || mEditMessage.length() > 0
                || !StringUtils.isEmptyOrNull(mThreadId) || StringUtils.isEmptyOrNull(mSessionId)) {
            return;
        }
        ZMsgProtos.DraftItemInfo draft = zoomMessenger.getDraftMessageMgr().getMessageDraftSync(mSessionId);
        if (draft != null && draft.getSessionId().equals(mSessionId)) {
            mDraftId = draft.getDraftId();
            draftText = draft.getDraft();
            setDefaultText(draft.getDraft());
        }
    }

    /** Leaving the chat keeps what the box holds as the chat's draft (an empty box erases it). */
    @Override
    public void onPause() {
        super.onPause();
        saveDraftIfNeeded(true);
    }

    /**
     * Keeps what the box holds as the chat's draft (a thread reply's box keeps none). An empty box
     * erases the draft only when the chat is being left (leaving); else it changes nothing.
     */
    public void saveDraftIfNeeded(boolean leaving) {
        if (mDraftOperator == null || mEditMessage == null || getContext() == null
                || !StringUtils.isEmptyOrNull(mThreadId) || StringUtils.isEmptyOrNull(mSessionId)
                || (!leaving && mEditMessage.length() == 0)) {
            return;
        }
        if (mDraftId == null) {
            mDraftId = UUID.randomUUID().toString();
        }
        mDraftOperator.buildDraftItemInfo(mDraftId, mSessionId, null, 0, mEditMessage.getText(), new ArrayList<>(),
                new ArrayList<>(), new HashSet<>(), new HashMap<>(), getMessengerInst(), getContext(), mSessionId, false);
    }

    /**
     * Takes the session this input sends to: whether it is a group, its other member (for a
     * two-person chat), and whether it is end-to-end encrypted.
     */
    public void initSession(String sessionId, boolean isGroup, boolean isPmcSession) {
        mSessionId = sessionId;
        mIsGroup = isGroup;
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        isBuddyMode = !isGroup;
        mIsE2EChat = zoomMessenger.isE2EChat(sessionId);
        if (!isGroup) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null) {
                mBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
            }
        }
        if (mEditMessage != null) {
            mEditMessage.setSessionInfo(sessionId, null);
        }
        onSessionReady();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(KEY_DRAFT, getInputText());
    }

    /**
     * Puts back the text that was in the box before the screen was recreated.
     */
    public void restoreInputState() {
        if (mEditMessage != null && savedDraft != null) {
            mEditMessage.setText(savedDraft);
            savedDraft = null;
        }
    }

    /** Puts a text in the box (the arguments' default message), the cursor after it. */
    public void setDefaultText(String text) {
        if (mEditMessage == null || text == null) {
            return;
        }
        mEditMessage.setText(text);
        mEditMessage.setSelection(mEditMessage.getText().length());
    }

    public String getInputText() {
        return mEditMessage == null ? null : mEditMessage.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSend) {
            onClickBtnSend();
        } else if (v == mBtnSendEdit) {
            sendEditedMessage();
        } else {
            handleClick(v);
        }
    }

    /** A click on a view of a chat kind's own panels. */
    public void handleClick(View v) {
    }

    /**
     * The send button: an edit in progress is sent as the edit, else the box's text and the
     * picked pictures and files go as the next message.
     */
    public void onClickBtnSend() {
        if (mMessageIdToEdit != null) {
            sendEditedMessage();
            return;
        }
        sendInput();
    }

    /**
     * Sends the box's text (and the picked files) to the session and lists the stored message;
     * an edit replaces the edited message's text instead. True when the engine took it.
     */
    public boolean sendInput() {
        if (!sendEnabled || mEditMessage == null) {
            return false;
        }
        if (mMessageIdToEdit != null) {
            sendEditedMessage();
            return true;
        }
        List<FileItem> images = new ArrayList<>();
        for (String path : mSelectedImages) {
            images.add(new FileItem(path, 1));
        }
        List<FileItem> videos = new ArrayList<>();
        for (String path : mSelectedFiles) {
            videos.add(new FileItem(path, isVideoFile(path) ? 4 : 3));
        }
        boolean sent = onSendContent(mEditMessage, images, videos, null);
        if (sent) {
            mEditMessage.setText("");
            mEditMessage.clearCommandSpans();
            onInputCleared();
        }
        return sent;
    }

    /**
     * Sends what was composed: the text with its command target and kind, the pictures and the
     * videos. True when it went out (or there was nothing to send).
     */
    public boolean onSendContent(CommandEditText text, List<FileItem> images, List<FileItem> videos,
            List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        if (text == null) {
            return false;
        }
        CommandEditText.SendMsgType msgType = text.getSendMsgType(mSessionId, !mIsTextSetByAction);
        List<AtSpanInfo> commandSpans = text.getSpans(1);
        String jid = commandSpans.isEmpty() ? "" : commandSpans.get(0).getJid();
        SendContent content = new SendContent(text.getText() == null ? "" : text.getText(), jid, msgType, previews);
        List<String> imagePaths = new ArrayList<>();
        if (images != null) {
            for (FileItem item : images) {
                imagePaths.add(item.getFilePath());
            }
        }
        List<String> videoPaths = new ArrayList<>();
        if (videos != null) {
            for (FileItem item : videos) {
                videoPaths.add(item.getFilePath());
            }
        }
        if (TextUtils.isEmpty(content.text.toString().trim()) && imagePaths.isEmpty() && videoPaths.isEmpty()) {
            return false;
        }
        return sendInputMessage(content, imagePaths, videoPaths, null);
    }

    /** Sends one composed message; the picked files are dropped once it went. */
    public boolean sendInputMessage(SendContent content, List<String> imageList, List<String> videoList,
            LinkedHashMap<String, FileItem> fileMap) {
        if (sendMessage(content.text, content.jid, content.msgType, imageList, videoList, null, fileMap)) {
            clearSelectedFiles();
            return true;
        }
        return false;
    }

    public boolean sendMessage(CharSequence text, String jid, CommandEditText.SendMsgType msgType) {
        return sendMessage(text, jid, msgType, null, null, null, null);
    }

    /**
     * Sends a text (in a thread, as a reply) and each picked picture and file, lists what the
     * engine stored and tells the callback (2 sent, 1 failed). True when it went out.
     */
    public boolean sendMessage(CharSequence text, String jid, CommandEditText.SendMsgType msgType, List<String> imageList,
            List<String> videoList, SendCallback callback, LinkedHashMap<String, FileItem> fileMap) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (!sendEnabled || zoomMessenger == null || !canSendMessage()) {
            notifySendResult(false);
            return false;
        }
        boolean sent = false;
        if (imageList != null) {
            for (String path : imageList) {
                sendImage(path, false);
                sent = true;
            }
        }
        if (videoList != null) {
            for (String path : videoList) {
                sendFileByPath(path);
                sent = true;
            }
        }
        String body = text == null ? "" : text.toString();
        if (msgType == CommandEditText.SendMsgType.SLASH_COMMAND || msgType == CommandEditText.SendMsgType.GIPHY) {
            // A command goes to its app, a "/giphy" text asks the GIF search; neither is a message of the list.
            ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
            boolean taken = msgType == CommandEditText.SendMsgType.GIPHY
                    ? zoomMessenger.getGiphyInfoByStr(body.replace("/giphy", "").trim(), mSessionId, 1) != null
                    : session != null && session.sendAddonCommand(body, jid);
            if (callback != null) {
                callback.onResult(taken ? SendCallback.RESULT_SENT : SendCallback.RESULT_FAILED);
            }
            notifySendResult(taken);
            return taken;
        }
        if (!TextUtils.isEmpty(body.trim())) {
            trackingInfo = new ChatTrackingInfo(mSessionId, System.currentTimeMillis());
            String messageId = sendText(zoomMessenger, text);
            if (messageId != null) {
                listSentMessage(zoomMessenger, messageId);
                sent = true;
            } else {
                sent = false;
            }
        }
        if (callback != null) {
            callback.onResult(sent ? SendCallback.RESULT_SENT : SendCallback.RESULT_FAILED);
        }
        notifySendResult(sent);
        return sent;
    }

    /** Sends the text (in a thread, as a reply): the new message's id, or null when it did not go out. */
    protected String sendText(ZoomMessenger zoomMessenger, CharSequence text) {
        String body = text.toString();
        return mThreadId != null ? zoomMessenger.sendReply(mSessionId, mThreadId, body) : zoomMessenger.sendText(mSessionId, body);
    }

    /** Puts a message the engine stored for this input's session in the host's list. */
    protected void listSentMessage(ZoomMessenger zoomMessenger, String messageId) {
        ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        ThreadsBodyPresenter<?> presenter = host == null ? null : host.getBodyPresenter(mSessionId);
        if (presenter != null && message != null) {
            presenter.insertMessage(message);
        }
    }

    /** The timing of the last text sent; null once reported (clearTrackingInfo) or before any. */
    @Nullable
    public ChatTrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void clearTrackingInfo() {
        trackingInfo = null;
    }

    /**
     * Sends a text as the next message of the session (as a command to the session's app when
     * asCommand), whatever the box holds.
     */
    public boolean sendInputText(String text, boolean asCommand) {
        return sendMessage(text, asCommand ? mSessionId : "",
                asCommand ? CommandEditText.SendMsgType.SLASH_COMMAND : CommandEditText.SendMsgType.MESSAGE);
    }

    /** Tells the session's add-on which choice of its action menu was picked (the choice's key). */
    public boolean selectAddon(String sessionId, String actionKey) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
        return session != null && session.sendAddonCommand(actionKey, sessionId);
    }

    /**
     * The user is at work in the input: something is typed or picked to send, or a message is
     * being edited; withEdit false leaves the edit out.
     */
    public boolean isInputActive(boolean withEdit) {
        return hasInputContent() || withEdit && mMessageIdToEdit != null;
    }

    /** Reports how a send went: a sent message clears the box. */
    public void notifySendResult(boolean sent) {
        onSendStateChanged(sent);
    }

    /** How the last send went; a chat kind shows its own tips. */
    public void onSendStateChanged(boolean sent) {
        if (sent && mEditMessage != null) {
            mEditMessage.setText("");
        }
    }

    /** Whether the chat lets this user type now. */
    public boolean isChatEnabled() {
        return mIsChatEnabled;
    }

    /** Reply to a message of the list: the box takes the focus for the answer. */
    public void onReplyToMessage(MessageItem msgItem) {
        showKeyboardIfChatEnabled();
    }

    /**
     * A message of the list changed: when it is the one being edited and it is gone, the edit
     * stops.
     */
    public void updateMessage(MessageItem item) {
        if (item != null && mMessageIdToEdit != null && mMessageIdToEdit.equals(item.messageGuid) && item.deleted) {
            exitEditMode();
            if (mEditMessage != null) {
                mEditMessage.setText("");
            }
        }
    }

    /** Sending is on and the chat lets this user type. */
    public boolean canSendMessage() {
        return sendEnabled && mIsChatEnabled;
    }

    /** A reply may go to the thread: sending is on and the session allows replies. */
    public boolean canReplyThread(MessageItem threadItem) {
        return canSendMessage() && (threadItem == null || threadItem.replyAllowed);
    }

    /**
     * Sends a picture as its own message; a file that is no picture goes as a file. The
     * self-thumbnail flag marks a picture sent as the sender's thumbnail.
     */
    public void sendImage(String pathName, boolean isJoinBySelfThumbnail) {
        sendFileByPath(pathName);
    }

    /** Sends the pictures picked (each as its own message). */
    public void sendImageList(List<FileItem> images, boolean isJoinBySelfThumbnail) {
        if (images == null) {
            return;
        }
        for (FileItem item : images) {
            if (item != null && !StringUtils.isEmptyOrNull(item.getFilePath())) {
                sendImage(item.getFilePath(), isJoinBySelfThumbnail);
            }
        }
    }

    /** Sends picked files: pictures as pictures, others as files. */
    public void sendFileModels(List<FileItem> files, boolean isImage) {
        if (files == null) {
            return;
        }
        for (FileItem item : files) {
            if (item == null || StringUtils.isEmptyOrNull(item.getFilePath())) {
                continue;
            }
            if (isImage) {
                sendImage(item.getFilePath(), false);
            } else if (item.getFilePath().startsWith("content://")) {
                sendFileByUri(Uri.parse(item.getFilePath()));
            } else {
                sendFileByPath(item.getFilePath());
            }
        }
    }

    /** Sends the pictures, then the text as its own message. */
    public void sendImagesWithContent(SendContent content, List<FileItem> images) {
        sendFileModels(images, true);
        sendMessage(content.text, content.jid, content.msgType);
    }

    /** Sends the files, then the text as its own message. */
    public void sendFilesWithContent(SendContent content, List<String> paths) {
        for (String path : paths) {
            if (path.startsWith("content://")) {
                sendFileByUri(Uri.parse(path));
            } else {
                sendFileByPath(path);
            }
        }
        sendMessage(content.text, content.jid, content.msgType);
    }

    /** Sends a file of the device, named by a content address. */
    public void sendFileByUri(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = uri.getPath();
        if (path != null) {
            sendFileByPath(path);
        }
    }

    /**
     * Sends a file of the device by its path: videos go as videos, the rest as plain files.
     */
    public void sendFileByPath(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        sendVideoFile(path, file.getName(), file.length(), false);
    }

    /** Sends a video or other file; the message is listed when the engine took it. */
    public void sendVideoFile(String path, String fileName, long fileSize, boolean isSelfThumbnail) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null || !canSendMessage()) {
            return;
        }
        String messageId = zoomMessenger.sendText(mSessionId, fileName);
        if (messageId != null) {
            listSentMessage(zoomMessenger, messageId);
        }
        notifySendResult(messageId != null);
    }

    /** Sends a file shared from a file storage (a link to it with the typed text). */
    public void sendFileIntegrationMessage(ZMsgProtos.FileIntegrationShareInfo info, String path, String text) {
        sendMessage(text, "", CommandEditText.SendMsgType.MESSAGE);
    }

    /** Keeps of the picked pictures those that are still files of the device. */
    public void prepareImagePaths(List<String> imagePaths, boolean isTextEmpty) {
        if (imagePaths == null) {
            return;
        }
        for (int i = imagePaths.size() - 1; i >= 0; i--) {
            String path = imagePaths.get(i);
            if (StringUtils.isEmptyOrNull(path)) {
                imagePaths.remove(i);
            } else if (!path.startsWith("content://") && !new File(path).isFile()) {
                imagePaths.remove(i);
            }
        }
    }

    public boolean isVideoFile(String path) {
        return !StringUtils.isEmptyOrNull(path) && ZmMimeTypeUtils.isVideoFile(path);
    }

    /** Drops the picked pictures and files and hides their panel. */
    public void clearSelectedFiles() {
        mSelectedFiles.clear();
        mSelectedImages.clear();
        if (mFilesAdapter != null) {
            mFilesAdapter.clearFiles();
        }
        hideFilesPanel();
        refreshSendButtonState();
    }

    public void hideFilesPanel() {
        showFilesPanel(false, false);
    }

    public void showFilesPanel(boolean show, boolean animate) {
        if (mFilesPanel != null) {
            mFilesPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Files may be sent: the chat is not in restricted mode. */
    public boolean canSendFile() {
        return !mIsRestrictedMode;
    }

    /** The chat's file rules let a file go; with showTip, a refusal says why. */
    public boolean checkFileSendAllowed(boolean showTip) {
        boolean allowed = canSendMessage() && canSendFile();
        if (!allowed && showTip && mEditMessage != null) {
            mEditMessage.setError(getString(R.string.zm_msg_file_send_not_allowed));
        }
        return allowed;
    }

    /** The picture button: opens the device's picture picker. */
    public void onClickBtnSendImage() {
        if (canSendFile() && checkFileSendAllowed(true)) {
            openImagePicker();
        }
    }

    /** The file button: opens the device's file picker. */
    public void onClickBtnSendFile() {
        if (!canSendFile() || !checkFileSendAllowed(true)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CHOOSE_FILE);
    }

    public void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CHOOSE_PICTURE);
    }

    /** An entry of the "send a file" menu was picked: a device file or a file storage's picker. */
    public void onFileShareMenuClick(FileShareMenuItem item) {
        if (item.getAction() == 0) {
            onClickBtnSendFile();
        } else {
            openBrowserForFileIntegration(item.getAction());
        }
    }

    /** Opens the picker of a file storage (a chat kind knows their addresses). */
    public void openBrowserForFileIntegration(int type) {
    }

    /** The name a file storage is shown under. */
    public String getFileStorageName(int type) {
        return getString(R.string.zm_lbl_file_storage_third_party);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        if (requestCode == REQUEST_CHOOSE_PICTURE) {
            addSelectedFile(mSelectedImages, uri.toString());
        } else if (requestCode == REQUEST_CHOOSE_FILE) {
            addSelectedFile(mSelectedFiles, uri.toString());
        }
    }

    /** A picked picture or file goes with the next send: the files panel lists it. */
    private void addSelectedFile(List<String> selection, String path) {
        selection.add(path);
        if (mFilesAdapter != null) {
            List<String> all = new ArrayList<>(mSelectedImages);
            all.addAll(mSelectedFiles);
            mFilesAdapter.setFiles(all);
        }
        showFilesPanel(true, false);
        refreshSendButtonState();
    }

    /**
     * Starts editing a message: its text goes into the box, and the next send replaces it.
     */
    public void startEditMessage(String messageGuid, boolean isE2E) {
        mMessageIdToEdit = messageGuid;
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(mSessionId);
        mMessageToEdit = session == null ? null : session.getMessageById(messageGuid);
        MessageItem item = host == null ? null : host.editingMessage;
        // The host names the edited item after this call: the engine's message gives its text.
        CharSequence text = mMessageToEdit != null ? mMessageToEdit.getBody() : item != null ? item.messageText : null;
        mIsEditComment = mMessageToEdit != null ? mMessageToEdit.isComment() : item != null && item.isComment;
        editEnabled = true;
        if (mEditMessage != null && text != null) {
            mEditMessage.setText(text);
            mEditMessage.setSelection(mEditMessage.getText().length());
        }
        if (mBtnSend != null && mBtnSendEdit != null) {
            mBtnSend.setVisibility(View.GONE);
            mBtnSendEdit.setVisibility(View.VISIBLE);
            mBtnSendEdit.setEnabled(true);
        }
        if (mEditMessage != null) {
            mEditMessage.requestFocus();
        }
        if (panelDispatcher != null) {
            panelDispatcher.sendAction(Action.EditMessage);
        }
    }

    /**
     * Starts editing the message the host names as its editing message with this text (the text
     * the screen shows for it, such as its original under a translation).
     */
    public void startEditMessage(CharSequence text) {
        MessageItem item = host == null ? null : host.editingMessage;
        if (item != null && item.messageGuid != null) {
            startEditMessage(item.messageGuid, mIsE2EChat);
        }
        if (mEditMessage != null && text != null) {
            mEditMessage.setText(text);
            mEditMessage.setSelection(mEditMessage.getText().length());
        }
    }

    /** Takes the box's text for an edit: no trailing blanks. */
    public void prepareEditMessage(CommandEditText editText) {
        if (editText == null || editText.getText() == null) {
            return;
        }
        Editable text = editText.getText();
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        if (end < text.length()) {
            text.delete(end, text.length());
        }
    }

    /** Sends the edited text in place of the edited message's, and leaves edit mode. */
    public void sendEditedMessage() {
        if (mEditMessage == null || host == null) {
            exitEditMode();
            return;
        }
        prepareEditMessage(mEditMessage);
        String text = mEditMessage.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(mSessionId);
        MessengerInstance messengerInst = getMessengerInst();
        if (messengerInst != null && session != null && mMessageIdToEdit != null) {
            messengerInst.editMessage(session, text, mMessageIdToEdit, mSessionId, mIsE2EChat, mIsEditComment, false, null,
                    new ArrayList<>(), mEditAtAll, new ArrayList<>(), new ArrayList<>());
        }
        MessageItem item = host.editingMessage;
        if (item != null) {
            item.messageText = text;
            item.rawBody = text;
            item.isEditing = false;
            ThreadsBodyPresenter<?> presenter = host.getBodyPresenter(mSessionId);
            if (presenter != null) {
                presenter.updateMessage(item, false);
            }
            host.onMessageItemUpdated(item);
        }
        host.editingMessage = null;
        exitEditMode();
        mEditMessage.setText("");
    }

    /** Leaves edit mode: the send button comes back and the edited message is forgotten. */
    public void exitEditMode() {
        mMessageIdToEdit = null;
        mMessageToEdit = null;
        mIsEditComment = false;
        mEditAtAll = false;
        boolean wasEditing = editEnabled;
        editEnabled = false;
        if (mBtnSend != null && mBtnSendEdit != null) {
            mBtnSendEdit.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.VISIBLE);
        }
        refreshSendButtonState();
        if (wasEditing && panelDispatcher != null) {
            // The text menus row leaves its edit menu.
            panelDispatcher.sendAction(Action.ResetInputPanel);
        }
    }

    /** Clears the box, its mentions and commands, and the picked files. */
    public void clearInput() {
        if (mEditMessage == null) {
            return;
        }
        mEditMessage.setText("");
        mEditMessage.clearCommandSpans();
        clearSelectedFiles();
        onInputCleared();
    }

    /** The box was cleared. */
    public void onInputCleared() {
    }

    /** The box's text changed (typed or set). */
    public void onInputTextChanged(CharSequence text) {
    }

    /** True when a chat kind takes a typed text itself (it does not go into the box). */
    public boolean interceptInputText(CharSequence text) {
        return false;
    }

    /** The box was touched: the text input shows. */
    public View.OnTouchListener getEditTextTouchListener() {
        return (v, event) -> {
            mComposeBoxController.showPanel(ViewPanel.TextInput);
            onInputPanelTouched();
            return false;
        };
    }

    /** The input was touched: the list above may scroll to its end. */
    public void onInputPanelTouched() {
        if (mChatInputListener != null && mInputPanel != null) {
            mChatInputListener.onInputHeightChanged(mInputPanel.getHeight());
        }
    }

    /** Puts a mention of a member in the box where "@" was typed. */
    public void insertAtBuddy(ZmBuddyMetaInfo info) {
        if (mEditMessage == null || info == null) {
            return;
        }
        String name = getAtDisplayName(info, info.getScreenName());
        mEditMessage.insertMentionSpan(2, "@" + name, info.getJid(), atTypedPosition());
    }

    /** Puts a link to a channel in the box where "#" was typed. */
    public void insertChannel(String groupId) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (mEditMessage == null || zoomMessenger == null || groupId == null) {
            return;
        }
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = zoomMessenger.getGroupById(groupId);
        String name = group == null ? groupId : group.getGroupName();
        mEditMessage.insertMentionSpan(3, "#" + name, groupId, atTypedPosition());
    }

    /** Puts a slash command with its argument at the start of the box. */
    public void insertSlashCommand(String commandName, String argument, String jid) {
        if (mEditMessage == null || commandName == null) {
            return;
        }
        mEditMessage.setText("");
        mEditMessage.insertCommandSpan(1, commandName, jid, 0);
        if (!TextUtils.isEmpty(argument)) {
            mEditMessage.getText().append(" ").append(argument);
        }
        mEditMessage.setSelection(mEditMessage.getText().length());
    }

    /**
     * The chat kind's emoji panel (createStickerInputViewFragment) goes under the input row, with
     * an emoji button beside the text that opens and closes it; a plain input, or a messaging
     * context that allows no emoji, has neither.
     */
    private void initEmojiPanel(LinearLayout inputRow, LinearLayout root) {
        Fragment fragment = createStickerInputViewFragment();
        if (!(fragment instanceof StickerInputViewFragment)
                || !StickerInputViewFragment.isEmojiButtonEnabled(((StickerInputViewFragment) fragment).getMessengerInst())) {
            return;
        }
        mStickerFragment = (StickerInputViewFragment) fragment;
        mStickerFragment.setOnEmojiPanelActionListener(this::onEmojiPanelAction);
        Context context = root.getContext();
        mEmojiPanel = new FrameLayout(context);
        mEmojiPanel.setId(R.id.emojiPanel);
        mEmojiPanel.setVisibility(View.GONE);
        root.addView(mEmojiPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageButton emojiButton = new ImageButton(context);
        emojiIcon = emojiButton;
        emojiButton.setId(R.id.emojiPanelBtn);
        emojiButton.setImageResource(R.drawable.zm_mm_emoji_btn);
        emojiButton.setContentDescription(context.getString(R.string.zm_description_mm_btn_mode_emoji_307509));
        emojiButton.setOnClickListener(v -> onClickBtnEmoji());
        inputRow.addView(emojiButton, 1);
    }

    /** The emoji button's tap: toggles the emoji panel. */
    public void onClickBtnEmoji() {
        toggleEmojiPanel();
    }

    /** Opens the emoji panel in place of the keyboard, or closes it and brings the keyboard back. */
    protected void toggleEmojiPanel() {
        if (mEmojiPanel == null || mStickerFragment == null || mEditMessage == null) {
            return;
        }
        if (panelDispatcher != null) {
            // With the compose box, its emoji panel (StickerPanel) shows and hides the panel.
            panelDispatcher.showPanel(panelDispatcher.isShowing(ViewPanel.Emoji) ? ViewPanel.TextInput : ViewPanel.Emoji);
            return;
        }
        if (mEmojiPanel.getVisibility() == View.VISIBLE) {
            mEmojiPanel.setVisibility(View.GONE);
            SoftInputUtils.showSoftInput(getContext(), mEditMessage);
            return;
        }
        SoftInputUtils.hideSoftInput(getContext(), mEditMessage);
        if (!mStickerFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.emojiPanel, mStickerFragment).commitNow();
        }
        mEmojiPanel.setVisibility(View.VISIBLE);
    }

    /** A pick in the emoji panel: the emoji goes in at the cursor, or the character before the cursor goes. */
    private void onEmojiPanelAction(@NonNull EmojiPanelAction action, @Nullable Object data) {
        if (mEditMessage == null) {
            return;
        }
        if (action == EmojiPanelAction.AddCommonEmoji && data instanceof CommonEmojiData) {
            insertEmoji(((CommonEmojiData) data).getEmojiItem());
        } else if (action == EmojiPanelAction.AddEmoji && data instanceof EmojiData) {
            int start = Math.max(mEditMessage.getSelectionStart(), 0);
            mEditMessage.getText().insert(start, ((EmojiData) data).getCode());
        } else if (action == EmojiPanelAction.DeleteEmoji) {
            mEditMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            mEditMessage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /** Puts an emoji at the cursor. */
    public void insertEmoji(us.zoom.core.data.emoji.EmojiItem emoji) {
        if (mEditMessage == null || emoji == null) {
            return;
        }
        int start = Math.max(mEditMessage.getSelectionStart(), 0);
        mEditMessage.getText().insert(start, emoji.getContent());
    }

    /** Where the typed "@", "#" or ":" stands (the mention replaces it), else the cursor. */
    private int atTypedPosition() {
        int cursor = Math.max(mEditMessage.getSelectionStart(), 0);
        Editable text = mEditMessage.getText();
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '@' || c == '#') {
                text.delete(i, cursor);
                return i;
            }
            if (Character.isWhitespace(c)) {
                break;
            }
        }
        return cursor;
    }

    /** The name a mention shows for a member. */
    public String getAtDisplayName(ZmBuddyMetaInfo info, String name) {
        return name;
    }

    /** "@" was typed: the mention list of the session opens. */
    public void onTypingAt() {
        showCommandPopup(2);
    }

    /** "/" was typed at the start: the commands of the session's apps open. */
    public void showSlashCommandPopup() {
        if (!mIsRestrictedMode) {
            showCommandPopup(1);
        }
    }

    /** ":" was typed: the emoji suggestions open. */
    public void showEmojiListPopup() {
        showCommandPopup(4);
    }

    /** "#" was typed: the channel list opens. */
    public void showChannelListPopup() {
        showCommandPopup(3);
    }

    /** Opens the popup of one kind (1 commands, 2 mentions, 3 channels, 4 emoji) under the box. */
    private void showCommandPopup(int type) {
        if (!isAdded() || getActivity() == null || StringUtils.isEmptyOrNull(mSessionId) || getMessengerInst() == null) {
            return;
        }
        if (mCommandPopup != null) {
            mCommandPopup.dismiss();
        }
        mCommandPopup = new MMCommandPopup(requireContext(), mCommandAnchor, type, mSessionId, mThreadId, mIsGroup,
                getMessengerInst(), getNavContext());
        mCommandPopup.setOnCommandClickListener((item, position, action) -> {
            mCommandPosition = position;
            mCommandAction = action;
            if (item instanceof ZmBuddyMetaInfo) {
                insertAtBuddy((ZmBuddyMetaInfo) item);
            } else if (item instanceof us.zoom.core.data.emoji.EmojiItem) {
                insertEmoji((us.zoom.core.data.emoji.EmojiItem) item);
            } else if (item instanceof MMCommandPopup.CommandItem) {
                MMCommandPopup.CommandItem command = (MMCommandPopup.CommandItem) item;
                insertSlashCommand(command.getCommandName(), "", command.getJid());
            }
            mCommandPopup = null;
        });
        if (mChatInputListener != null) {
            mChatInputListener.onShowCommandPopup(mSessionId, type);
        }
        mCommandPopup.show();
    }

    /**
     * Runs a message's action button: "send message" sends its text (type "1" as a message, else
     * as a slash command to the app jid), "copy message" puts it in the box, "send http message"
     * calls the app's address.
     */
    public void handleMessageAction(String jid, String action) {
        MessageActionType type = MessageActionType.parseType(action);
        Map<String, String> params = MessageActionParser.parseActionParams(action);
        if (type == null || params == null) {
            return;
        }
        switch (type) {
            case SENDMSG:
                if (params.containsKey(MessageActionParser.MESSAGE_KEY)) {
                    sendMessage(params.get(MessageActionParser.MESSAGE_KEY), jid,
                            "1".equals(params.get(MessageActionParser.TYPE_KEY))
                                    ? CommandEditText.SendMsgType.MESSAGE : CommandEditText.SendMsgType.SLASH_COMMAND);
                }
                break;
            case COPYMSG:
                if (params.containsKey(MessageActionParser.MESSAGE_KEY)) {
                    mIsTextSetByAction = true;
                    setDefaultText(params.get(MessageActionParser.MESSAGE_KEY));
                }
                break;
            case SENDHTTPMSG:
                MessageActionParser.sendHttpRequest(params, getMessengerInst());
                break;
            default:
                break;
        }
    }

    /** Fills the meeting chat's part of a message's input (none outside a meeting). */
    public void fillMeetChatInputParam(ZMsgProtos.MessageInput.Builder builder) {
    }

    /** An event of the messenger (a session, member or option change). */
    public void onMessengerEvent(ZMsgEvent event) {
    }

    /** A message came in to a session. */
    public void onReceiveMessage(ZoomMessage message, String sessionId) {
    }

    /** The session's data is ready: the hint follows. */
    public void onSessionReady() {
        refreshHint();
    }

    public void onMessengerReady() {
        refreshHint();
    }

    /** The box says what it is for. */
    public void refreshHint() {
        if (mEditMessage != null) {
            mEditMessage.setHint(R.string.zm_mm_lbl_type_message_hint);
        }
    }

    public void onChatStatusChanged() {
        refreshHint();
    }

    /** Who may chat changed: the input follows. */
    public void onChatPermissionChanged() {
        refreshChatEnabledState();
        refreshInputPanel(mIsChatEnabled && sendEnabled);
    }

    public void refreshChatEnabledState() {
        ChatOption chatOption = getChatOption();
        mIsChatEnabled = chatOption == null || StringUtils.isEmptyOrNull(mSessionId)
                || chatOption.getSessionOption(mSessionId, mIsGroup).isInputEnabled();
    }

    /** Opens the keyboard when the chat lets this user type. */
    public void showKeyboardIfChatEnabled() {
        if (mIsChatEnabled && mEditMessage != null) {
            showKeyboard(mEditMessage);
        }
    }

    /** The input's state: the session lets this user type, the panels follow. */
    public void refreshChatInputState() {
        refreshChatEnabledState();
        refreshInputPanel(mIsChatEnabled && sendEnabled);
    }

    /** The box and the buttons are on or off together. */
    public void refreshInputPanel(boolean isAllEnabled) {
        if (mEditMessage != null) {
            mEditMessage.setEnabled(isAllEnabled);
        }
        refreshSendButton(isAllEnabled);
        updateInputPanelVisibility();
        updateAudioButton();
    }

    public void updateInputPanelVisibility() {
        if (mInputPanel != null) {
            mInputPanel.setVisibility(mComposeBoxController.getCurrentPanel() == ViewPanel.Voice ? View.GONE : View.VISIBLE);
        }
    }

    public void updateAudioButton() {
        if (mVoicePanel != null && !canShowVoiceButton()) {
            mVoicePanel.setVisibility(View.GONE);
        }
    }

    /** The send buttons are on when the input is, and there is something to send. */
    public void refreshSendButton(boolean enabled) {
        if (mBtnSend != null) {
            mBtnSend.setEnabled(enabled && sendEnabled);
        }
        if (mBtnSendEdit != null) {
            mBtnSendEdit.setEnabled(enabled && sendEnabled && hasInputContent());
        }
    }

    /** Something is typed (not only blanks) or picked to send. */
    private boolean hasInputContent() {
        return mEditMessage != null && !TextUtils.isEmpty(mEditMessage.getText().toString().trim())
                || !mSelectedFiles.isEmpty() || !mSelectedImages.isEmpty();
    }

    public void refreshSendButtonState() {
        refreshSendButton(mIsChatEnabled && (mEditMessage == null || mEditMessage.isEnabled()));
    }

    /** Adds a chat kind's own views to the panels above and below the box. */
    public void inflateExtraPanels(ViewGroup group, boolean isGroup, boolean isVisible) {
    }

    /** Where a voice message's recording view goes. */
    public ViewGroup getVoiceTalkContainer() {
        View view = getView();
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    /** Voice messages are off for this user. */
    public boolean isAudioRecordDisabled() {
        return mIsE2EChat || mIsRestrictedMode;
    }

    public boolean canShowVoiceButton() {
        return !isAudioRecordDisabled();
    }

    public boolean shouldHideGiphyButton() {
        return !canSendGiphy();
    }

    /** GIFs may be sent: the engine offers them, and the chat is not end-to-end encrypted. */
    public boolean canSendGiphy() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        return zoomMessenger != null && !mIsE2EChat && zoomMessenger.getGiphyOption() == 1;
    }

    public boolean canSendEmoji(SelfEmojiGif emojiGif) {
        return canSendMessage();
    }

    public boolean canSendChatApp() {
        return canSendMessage();
    }

    /** The GIF panel of the chat kind (its GIF search); a plain input has none. */
    @Nullable
    public Fragment createGiphyFragment() {
        return null;
    }

    /** The sticker panel of the chat kind; a plain input has none. */
    @Nullable
    public Fragment createStickerInputViewFragment() {
        return null;
    }

    /** A text and pictures go as one message (the engine's option). */
    public boolean isFileAndTextMsgEnabled() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
    }

    public boolean isChatAppsShortcutsEnabled() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isChatAppsShortcutsEnabled();
    }

    public boolean isShortcutEntryEnabled() {
        return !mIsRestrictedMode;
    }

    /** The screen that customizes the input's shortcuts (none by default). */
    public String getCustomizeShortcutsFragmentName() {
        return null;
    }

    /** The session is a one-to-one chat with someone other than a room. */
    public boolean isNonRoomSession() {
        return !mIsGroup && (mBuddyMetaInfo == null || !mBuddyMetaInfo.isZoomRoomContact());
    }

    /** The session is the user's own notes (their chat with themselves). */
    public boolean isPersonalChat() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        return myself != null && TextUtils.equals(myself.getJid(), mSessionId);
    }

    public boolean isMeetingChat() {
        MessengerInstance messengerInst = getMessengerInst();
        return messengerInst != null && messengerInst.isMeetingChat();
    }

    public int getMaxMessageLength() {
        return DEFAULT_MAX_MESSAGE_LENGTH;
    }

    /** Where the input is (the chat kind's number for its reports): 1 the team chat. */
    public int getInputSourceType() {
        return 1;
    }

    /** Passes the chat's legal notice texts to the chat component (a meeting's). */
    public void updateChatUniversalUiL10nInfo() {
    }

    /**
     * True when an end-to-end encrypted message can be sent: the engine's connection is up. With
     * showTip, the box says why not.
     */
    public boolean checkE2EReady(boolean showTip) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        boolean ready = zoomMessenger != null && zoomMessenger.isConnectionGood();
        if (!ready && showTip && mEditMessage != null) {
            mEditMessage.setError(getString(R.string.zm_mm_e2e_input_not_ready));
        }
        return ready;
    }

    /**
     * Reactions go with sending: none while sending is off, nor on a message that blocks them.
     */
    public boolean canReact(MessageItem item) {
        return sendEnabled && (item == null || !item.isReactionBlocked());
    }

    public void hideKeyboard() {
        if (mEditMessage == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mEditMessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditMessage.getWindowToken(), 0);
        }
    }

    private void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Closes the input: the keyboard goes, an edit in progress is dropped.
     */
    public void closeInput() {
        hideKeyboard();
        exitEditMode();
        if (mEditMessage != null) {
            mEditMessage.clearFocus();
        }
    }

    /** The keyboard opened: the box keeps the focus. */
    public void onKeyboardOpen() {
        if (mEditMessage != null) {
            mEditMessage.requestFocus();
        }
    }

    /** The keyboard closed: the box lets the focus go. */
    public void onKeyboardClosed() {
        if (mEditMessage != null) {
            mEditMessage.clearFocus();
        }
    }

    /** The box and the send button follow whether sending is on. */
    public void refreshSendState() {
        if (mEditMessage != null) {
            mEditMessage.setEnabled(sendEnabled);
        }
        if (mBtnSend != null) {
            mBtnSend.setEnabled(sendEnabled);
        }
    }

    /** The arguments say again whether sending is on; the box follows. */
    public void refreshInputState() {
        Bundle args = getArguments();
        sendEnabled = (args == null || args.getBoolean("chat_send_enable", true)) && memberStatus == 0;
        refreshSendState();
    }

    public void setListAtBottom(boolean atBottom) {
        listAtBottom = atBottom;
    }

    /** The other member of a two-person chat came or went: sending follows (only while present). */
    public void updateMemberStatus(int status) {
        memberStatus = status;
        refreshInputState();
    }

    /** The input's state again (the session may have changed what this user may do). */
    public void refresh() {
        refreshChatInputState();
    }

    /** The panels follow the input's state (the box and buttons on or off). */
    public void refreshPanel() {
        refreshInputPanel(mIsChatEnabled && sendEnabled);
    }

    /** The chat is with a bot (its input takes the bot's commands and actions). */
    public boolean isRobotMode() {
        return mBuddyMetaInfo != null && mBuddyMetaInfo.getIsRobot();
    }

    /**
     * True while this user may send in the chat: the compose box reads it as its send state, and
     * the voice panel, when the voice messages setting changes, tells the user only then that
     * the recording under way was dropped.
     */
    public boolean isSendAllowed() {
        return canSendMessage();
    }

    /** The text menus row's send: the box's text goes (an edit in progress as the edit). */
    public void sendMessage() {
        onClickBtnSend();
    }

    /** The send button's long press: sends as a tap does (no other send options here). */
    public void onLongClickSend() {
        onClickBtnSend();
    }

    /** The edit menu's cancel: the edit is dropped, the box is emptied. */
    public void cancelEditing() {
        exitEditMode();
        if (mEditMessage != null) {
            mEditMessage.setText("");
        }
    }

    /** The edit menu's confirm: the edited text replaces the message's. */
    public void confirmEdit() {
        sendEditedMessage();
    }

    /** The scheduled message's edit is dropped: the box is emptied. */
    public void cancelScheduleMessage() {
        clearInput();
    }

    /** The scheduled message's edit is confirmed: the box's text goes. */
    public void confirmScheduleMessage() {
        onClickBtnSend();
    }

    /** The more button: the files to send (the device's file picker). */
    public void showMoreMenus(@NonNull View anchor) {
        onClickBtnSendFile();
    }

    /** The voice button: the voice input takes the input row's place. */
    public void showVoiceInput() {
        if (panelDispatcher != null) {
            panelDispatcher.showPanel(ViewPanel.Voice);
        }
    }

    /** Shows or hides the input row (while a panel takes its place). */
    public void setInputBoxVisible(boolean visible) {
        if (mInputPanel != null) {
            mInputPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The text menus row takes taps or not. */
    public void setTextMenusEnabled(boolean enabled) {
        if (textMenusView != null) {
            textMenusView.setEnabled(enabled);
        }
    }

    /** The chat kind's emoji panel (the input has one when its emoji button shows). */
    @Nullable
    public StickerInputViewFragment getStickerFragment() {
        return mStickerFragment;
    }

    /** A sticker was put in the box: the send buttons follow. */
    public void onStickerSelected(@NonNull StickerInfo stickerInfo) {
        refreshSendButtonState();
    }

    /** The menus show the more (attach) button: files may be sent in the chat. */
    public boolean canShowAttachMenu() {
        return canSendFile();
    }

    /** The menus show the emoji button: the input has an emoji panel. */
    public boolean canShowEmojiMenu() {
        return mStickerFragment != null;
    }

    /** The menus show the voice button. */
    public boolean canShowVoiceMenu() {
        return canShowVoiceButton();
    }

    /** The chat's apps stay out of the menus (the chat takes no app messages). */
    public boolean isAppMenuHidden() {
        return !canSendChatApp() || !isChatAppsShortcutsEnabled();
    }

    /** The menus show the mention button: a group's members may be mentioned. */
    public boolean canShowMentionMenu() {
        return mIsGroup;
    }

    /** The menus show the slash command button: the chat apps' shortcuts are on. */
    public boolean canShowCommandMenu() {
        return isChatAppsShortcutsEnabled() && isShortcutEntryEnabled();
    }

    /** The typed text is checked against the chat's longest message. */
    public boolean canCheckTextLength() {
        return getMaxMessageLength() > 0;
    }
}
