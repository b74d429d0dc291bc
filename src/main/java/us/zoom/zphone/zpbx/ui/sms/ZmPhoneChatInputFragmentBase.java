package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.sms.sticker.ZmPhoneStickerInputViewFragment;
import us.zoom.zmsg.fragment.composebox.CommonEmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.model.AttachmentError;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeOptItem;
import us.zoom.zmsg.view.adapter.composeBox.vos.OptItemData;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.utils.PBXMessageRecordManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

/**
 * The SMS conversation's input bar, under the page's message list (PbxSmsFragment hosts it in
 * R.id.panelActions): the text field, the send, image, emoji and options buttons, the row of files
 * that go with the next message, and the options box (templates, the apps' shortcuts) that
 * addComposeBoxItems fills. It knows the conversation (session id), the sender number and the
 * recipients; ZmPhoneChatInputFragment does the sending.
 */
public abstract class ZmPhoneChatInputFragmentBase extends ZMFragment
        implements View.OnClickListener, CommandEditText.OnCommandActionListener {
    private static final String TAG = "ZmPhoneChatInputFragmentBase";

    /** The panel under the input: none, the emoji panel, the options box. */
    public static final int PANEL_NONE = 0;
    public static final int PANEL_EMOJI = 1;
    public static final int PANEL_OPTIONS = 2;

    /** checkAttachment's results: the file can go, is too large, or is of a type an SMS can't carry. */
    public static final int ATTACHMENT_OK = 1;
    public static final int ATTACHMENT_TOO_LARGE = 2;
    public static final int ATTACHMENT_UNSUPPORTED = 3;

    /** A video or audio file goes as it is, up to 2 MB (pictures are compressed to that bound when sent). */
    private static final long MAX_MEDIA_SIZE = 2097152;
    /** The files one message can carry. */
    private static final int MAX_ATTACHMENTS = 10;
    private static final int REQUEST_PICK_IMAGE = 1002;

    @Nullable
    protected CommandEditText inputView;
    @Nullable
    protected View sendButton;
    @Nullable
    protected View imageButton;
    @Nullable
    protected View shortcutsButton;
    @Nullable
    protected View emojiButton;
    /** Shown while a scheduled message is edited: leaves the edit. */
    @Nullable
    protected View cancelEditButton;
    /** The SMS bar records no voice message: it has no audio button and no recording mask (null). */
    @Nullable
    protected View audioButton;
    @Nullable
    protected View audioRecordMaskButton;
    @Nullable
    protected View attachmentPanel;
    @Nullable
    private LinearLayout attachmentList;
    @Nullable
    private View emojiPanel;
    @Nullable
    private RecyclerView composeBox;
    @Nullable
    protected ComposeBoxAdapter composeBoxAdapter;
    @Nullable
    private StickerInputViewFragment stickerFragment;

    @Nullable
    protected String sessionId;
    @Nullable
    protected String fromNumber;
    @NonNull
    protected ArrayList<String> phoneNumbers = new ArrayList<>();
    @Nullable
    protected SmsInputCallback messageFragment;
    /** The files that go with the next message. */
    protected final List<String> pendingFiles = new ArrayList<>();
    protected final List<String> pendingPictures = new ArrayList<>();
    /** Text and files given before the view was made (setInitialInput); taken once. */
    @Nullable
    protected String pendingText;
    @Nullable
    protected List<String> pendingList;
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /** The sender number's options (templates, app options). */
    @Nullable
    protected PhoneProtos.CmmPBXCallerOptionsProto callerOptions;
    /** The scheduled message being edited, if any. */
    @Nullable
    protected SmsScheduleMessageItem scheduleItem;
    @Nullable
    protected String scheduleMessageId;
    protected boolean sendEnabled = true;
    @Nullable
    protected ZMKeyboardDetector keyboardDetector;
    private int currentPanel = PANEL_NONE;

    /** Follows the typed text: the subclass hears each change, and the send button follows. */
    protected final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onUserMessageChanged(s);
            updateSendButton();
        }
    };

    /** Sends the typed text with the given files (pictures first); returns whether the send went. */
    public abstract boolean onCommandSubmit(CommandEditText commandEdittext, List<String> list, List<String> list2);

    /** Whether "@" mentions someone in this input. */
    public abstract boolean isMentionSupported();

    /** The typed text changed. */
    public abstract void onUserMessageChanged(Editable editable);

    /** A saved draft of the session was loaded (session id, its text, the PBXMessageRecordManager.Record). */
    public abstract void onRecordLoaded(String sessionId, String text, Object record);

    /** Puts the options the options box offers into the list. */
    public abstract void addComposeBoxItems(ArrayList<ComposeOptItem> list);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_sms_chat_input, container, false);
        inputView = view.findViewById(R.id.smsInputText);
        sendButton = view.findViewById(R.id.smsSendButton);
        imageButton = view.findViewById(R.id.smsImageButton);
        shortcutsButton = view.findViewById(R.id.smsOptionsButton);
        emojiButton = view.findViewById(R.id.smsEmojiButton);
        cancelEditButton = view.findViewById(R.id.smsCancelEditButton);
        attachmentPanel = view.findViewById(R.id.smsAttachmentPanel);
        attachmentList = view.findViewById(R.id.smsAttachmentList);
        emojiPanel = view.findViewById(R.id.smsEmojiPanel);
        composeBox = view.findViewById(R.id.smsComposeBox);
        composeBoxAdapter = new ComposeBoxAdapter();
        composeBox.setLayoutManager(new LinearLayoutManager(view.getContext()));
        composeBox.setAdapter(composeBoxAdapter);
        sendButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        shortcutsButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        cancelEditButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.smsSendButton) {
            submit();
        } else if (id == R.id.smsImageButton) {
            pickImage();
        } else if (id == R.id.smsOptionsButton) {
            onClickShortcutsButton();
        } else if (id == R.id.smsEmojiButton) {
            switchPanel(currentPanel == PANEL_EMOJI ? PANEL_NONE : PANEL_EMOJI, currentPanel == PANEL_EMOJI);
        } else if (id == R.id.smsCancelEditButton) {
            exitScheduleEdit();
        }
    }

    /**
     * Takes the conversation from the engine: its recipients' numbers and, when no sender number
     * was given, the number the user's side used last (the sender of the user's last message, or
     * the number the last message came to). A saved draft with files is handed to onRecordLoaded.
     */
    protected void initSession() {
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getMessageDataAPI().getSessionById(sessionId);
        if (session != null) {
            ArrayList<String> numbers = new ArrayList<>();
            for (PhoneProtos.PBXMessageContact contact : session.getContacts()) {
                if (!StringUtils.isEmptyOrNull(contact.getPhoneNumber())) {
                    numbers.add(contact.getPhoneNumber());
                }
            }
            if (!numbers.isEmpty()) {
                phoneNumbers = numbers;
            }
            PhoneProtos.PBXMessage last = session.getLastMessage();
            if (StringUtils.isEmptyOrNull(fromNumber) && last != null) {
                if (last.getDirection() == 2) {
                    setFromNumber(last.getFromContact().getPhoneNumber());
                } else if (last.getToContactsCount() > 0) {
                    setFromNumber(last.getToContacts(0).getPhoneNumber());
                }
            }
        }
        PBXMessageRecordManager.Record record = PBXMessageRecordManager.getInstance().readRecord(sessionId);
        if (record != null && !CollectionUtils.isCollectionEmpty(record.getList())) {
            onRecordLoaded(sessionId, record.getText(), record);
        }
    }

    /** Readies the bar: the typed or given input, the files row, the options, the send button. */
    protected void initInputPanel() {
        if (inputView != null && !StringUtils.isEmptyOrNull(pendingText)) {
            inputView.setText(pendingText);
            inputView.setSelection(inputView.getText().length());
        }
        if (!CollectionUtils.isListEmpty(pendingList)) {
            addAttachments(pendingList);
        }
        refreshAttachmentPanel();
        refreshShortcuts(false);
        refreshEmojiButton();
        refreshInputVisibility();
        updateSendButton();
    }

    public void setCallback(@Nullable SmsInputCallback callback) {
        this.messageFragment = callback;
    }

    public void setKeyboardDetector(@Nullable ZMKeyboardDetector keyboardDetector) {
        this.keyboardDetector = keyboardDetector;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setScheduleMessageId(@Nullable String scheduleMessageId) {
        this.scheduleMessageId = scheduleMessageId;
    }

    /** The number the messages go from; its options decide the templates and the apps' shortcuts. */
    public void setFromNumber(@Nullable String fromNumber) {
        this.fromNumber = fromNumber;
        this.callerOptions = StringUtils.isEmptyOrNull(fromNumber) ? null
                : CmmSIPMessageManager.getInstance().getCallerOptions(fromNumber);
        if (composeBoxAdapter != null) {
            refreshShortcuts(false);
        }
    }

    /**
     * The page picked the number the messages go from (its line item), or found none (null): the
     * bar sends from it; when it changed, the options box follows its options.
     */
    public void updateSender(@Nullable String number, @Nullable SelectableSmsItem item, boolean changed) {
        String senderNumber = item != null ? item.getSession().getNumber() : number;
        if (changed || !StringUtils.isSameString(senderNumber, fromNumber)) {
            setFromNumber(senderNumber);
        }
        updateSendButton();
    }

    /** Puts this text in the input (the page's draft, or empty), the cursor after it. */
    public void setInputText(@Nullable String text) {
        if (inputView == null) {
            pendingText = text;
            return;
        }
        inputView.setText(text == null ? "" : text);
        inputView.setSelection(inputView.getText().length());
        updateSendButton();
    }

    /**
     * Another field of the page takes the keyboard (the recipients field got focus): the panel
     * under the input closes so that the keyboard can take its place.
     */
    public void requestInputFocus() {
        if (currentPanel != PANEL_NONE) {
            switchPanel(PANEL_NONE, false);
        }
    }

    /** The keyboard came up for the input: it takes the place of the panel under the input. */
    public void onKeyboardOpen() {
        requestInputFocus();
    }

    /** The keyboard came up for the page's recipients field: the panel under the input closes. */
    public void onSelectContactFocused() {
        requestInputFocus();
    }

    /** The numbers the messages go to. */
    public void setToNumbers(@Nullable List<String> numbers) {
        this.phoneNumbers = numbers == null ? new ArrayList<>() : new ArrayList<>(numbers);
    }

    /** Text and files the input starts with (a draft handed to the page); set before the view is made. */
    public void setInitialInput(@Nullable String text, @Nullable List<String> files) {
        this.pendingText = text;
        this.pendingList = files;
    }

    @Nullable
    public CommandEditText getCommandEditText() {
        return inputView;
    }

    /** Sends what is typed with the files in the row (the send button, or Done in the page's field). */
    public boolean submit() {
        if (inputView == null || !sendEnabled) {
            return false;
        }
        return onCommandSubmit(inputView, new ArrayList<>(pendingFiles), null);
    }

    /** The bar shows while the user's SMS is on. */
    public void refreshInputVisibility() {
        View view = getView();
        if (view != null) {
            view.setVisibility(PhoneConfig.isSmsEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    // The bar's steps posted to run once the view has settled (ChatInputRunnable, one per kind).

    /** Puts the focus in the input, the cursor after its text, and brings up the keyboard. */
    public static void focusInputStep(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        CommandEditText input = fragment.inputView;
        if (input == null || !fragment.isAdded()) {
            return;
        }
        input.requestFocus();
        input.setSelection(input.getText() == null ? 0 : input.getText().length());
        SoftInputUtils.showSoftInput(fragment.getContext(), input);
    }

    /** Shows the files row again. */
    public static void refreshAttachmentsStep(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        fragment.refreshAttachmentPanel();
    }

    /** Fills the options box again, leaving it as it is. */
    public static void refreshShortcutsStep(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        fragment.refreshShortcuts(false);
    }

    /** Sets the send button from the text and files. */
    public static void updateSendButtonStep(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        fragment.updateSendButton();
    }

    /** Closes the panel under the input. */
    public static void closeInputPanelStep(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        fragment.closeInputPanel();
    }

    /** Shows or hides the emoji button. */
    public static void refreshEmojiButtonStep(@NonNull ZmPhoneChatInputFragmentBase fragment) {
        fragment.refreshEmojiButton();
    }

    /** The emoji button shows when the user's messaging allows emoji. */
    public void refreshEmojiButton() {
        if (emojiButton == null) {
            return;
        }
        boolean enabled = StickerInputViewFragment.isEmojiButtonEnabled(MessengerModule.getInstance());
        emojiButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled && currentPanel == PANEL_EMOJI) {
            switchPanel(PANEL_NONE, false);
        }
    }

    /**
     * Shows a panel under the input (none, emoji, options) in place of the keyboard; with
     * PANEL_NONE the keyboard comes back when showKeyboard. The page hears of the change.
     */
    public void switchPanel(int panel, boolean showKeyboard) {
        currentPanel = panel;
        if (panel == PANEL_EMOJI) {
            ensureEmojiPanel();
        }
        if (emojiPanel != null) {
            emojiPanel.setVisibility(panel == PANEL_EMOJI ? View.VISIBLE : View.GONE);
        }
        if (composeBox != null) {
            composeBox.setVisibility(panel == PANEL_OPTIONS ? View.VISIBLE : View.GONE);
        }
        if (inputView != null) {
            if (panel != PANEL_NONE) {
                SoftInputUtils.hideSoftInput(getContext(), inputView);
            } else if (showKeyboard) {
                SoftInputUtils.showSoftInput(getContext(), inputView);
            }
        }
        if (messageFragment != null) {
            messageFragment.onPanelChanged();
        }
    }

    /** Closes the panel under the input. */
    public void closeInputPanel() {
        switchPanel(PANEL_NONE, false);
    }

    private void ensureEmojiPanel() {
        if (stickerFragment == null) {
            stickerFragment = new ZmPhoneStickerInputViewFragment();
            stickerFragment.setOnEmojiPanelActionListener(this::onEmojiPanelAction);
        }
        if (!stickerFragment.isAdded() && emojiPanel != null) {
            getChildFragmentManager().beginTransaction().add(R.id.smsEmojiPanel, stickerFragment).commitNow();
        }
    }

    /** A pick in the emoji panel goes in at the cursor; delete takes the character (a whole emoji) before it. */
    private void onEmojiPanelAction(@NonNull EmojiPanelAction action, @Nullable Object data) {
        if (inputView == null) {
            return;
        }
        int start = Math.max(inputView.getSelectionStart(), 0);
        if (action == EmojiPanelAction.AddCommonEmoji && data instanceof CommonEmojiData) {
            inputView.getText().insert(start, ((CommonEmojiData) data).getEmojiItem().getContent());
        } else if (action == EmojiPanelAction.AddEmoji && data instanceof EmojiData) {
            inputView.getText().insert(start, ((EmojiData) data).getCode());
        } else if (action == EmojiPanelAction.DeleteEmoji && start > 0) {
            inputView.getText().delete(Character.offsetByCodePoints(inputView.getText(), start, -1), start);
        }
    }

    /** The options button opens the options box, or closes it. */
    public void onClickShortcutsButton() {
        if (currentPanel == PANEL_OPTIONS) {
            switchPanel(PANEL_NONE, true);
        } else {
            refreshShortcuts(true);
        }
    }

    /**
     * Fills the options box again (addComposeBoxItems); the options button shows only when there
     * is an option. With open, the box opens.
     */
    public void refreshShortcuts(boolean open) {
        if (composeBoxAdapter == null) {
            return;
        }
        ArrayList<ComposeOptItem> items = new ArrayList<>();
        addComposeBoxItems(items);
        composeBoxAdapter.setItems(items);
        if (shortcutsButton != null) {
            shortcutsButton.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (items.isEmpty() && currentPanel == PANEL_OPTIONS) {
            switchPanel(PANEL_NONE, false);
        } else if (open && !items.isEmpty()) {
            switchPanel(PANEL_OPTIONS, false);
        }
    }

    /** The send button works while sending is allowed and there is text or a file to send. */
    public void updateSendButton() {
        if (sendButton == null) {
            return;
        }
        boolean hasText = inputView != null && inputView.getText() != null
                && inputView.getText().toString().trim().length() > 0;
        sendButton.setEnabled(sendEnabled && (hasText || !pendingFiles.isEmpty()));
    }

    /** A message may go: sending is allowed and the user's SMS is on. */
    protected boolean checkCanSendMessage() {
        return sendEnabled && PhoneConfig.isSmsEnabled();
    }

    /** Empties the input: its text and commands, the scheduled message it edited, its files row. */
    public void clearInput() {
        if (inputView != null) {
            inputView.setText("");
            inputView.clearCommandSpans();
        }
        scheduleItem = null;
        refreshAttachmentPanel();
    }

    /** Leaves the edit of a scheduled message: the input empties; returns whether an edit was left. */
    public boolean exitScheduleEdit() {
        if (scheduleItem == null && StringUtils.isEmptyOrNull(scheduleMessageId)) {
            return false;
        }
        scheduleMessageId = null;
        pendingFiles.clear();
        clearInput();
        updateSendButton();
        return true;
    }

    /** Back closes an open panel first; returns whether it did. */
    public boolean onBackPressed() {
        if (currentPanel != PANEL_NONE) {
            switchPanel(PANEL_NONE, false);
            return true;
        }
        return false;
    }

    /** The folder the pictures are copied or compressed into before they are sent. */
    protected String getTempFileDir() {
        return PhoneSmsUtils.getSessionDataPath();
    }

    protected boolean isMediaMimeType(@Nullable String mimeType) {
        return mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("audio/"));
    }

    /**
     * Whether the file can go with a message: a picture must be an image (it is compressed when
     * sent), a video or audio file must be at most 2 MB.
     */
    protected int checkAttachment(@NonNull String filePath, boolean isMedia) {
        Context context = getContext();
        String mimeType;
        long size;
        if (filePath.startsWith("content:") && context != null) {
            Uri uri = Uri.parse(filePath);
            mimeType = context.getContentResolver().getType(uri);
            size = contentSize(context, uri);
        } else {
            File file = new File(filePath);
            ZmMimeTypeUtils.MimeTypeInfo type = ZmMimeTypeUtils.getMimeTypeOfFile(file);
            mimeType = type == null ? null : type.mimeType;
            size = file.length();
        }
        if (isMedia) {
            if (!isMediaMimeType(mimeType)) {
                return ATTACHMENT_UNSUPPORTED;
            }
            return size > MAX_MEDIA_SIZE ? ATTACHMENT_TOO_LARGE : ATTACHMENT_OK;
        }
        return mimeType != null && mimeType.startsWith("image/") ? ATTACHMENT_OK : ATTACHMENT_UNSUPPORTED;
    }

    private static long contentSize(@NonNull Context context, @NonNull Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            LogHelper.e(TAG, "contentSize failed: %s", e.getMessage());
        }
        return 0;
    }

    /** Tells the user, in one toast, which files could not be attached and why. */
    protected void showAttachmentErrors(@Nullable Set<AttachmentError> errors) {
        if (errors == null || errors.isEmpty() || getContext() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (AttachmentError error : errors) {
            if (text.length() > 0) {
                text.append('\n');
            }
            String name = error.getPath() == null ? "" : Uri.parse(error.getPath()).getLastPathSegment();
            text.append(getString(error.getCode() == ATTACHMENT_TOO_LARGE
                    ? R.string.zm_pbx_sms_attachment_too_large : R.string.zm_pbx_sms_attachment_unsupported, name));
        }
        ToastUtils.show(text.toString(), 1);
    }

    /** More files can go with the message. */
    protected boolean canAddAttachments() {
        return sendEnabled && pendingFiles.size() < MAX_ATTACHMENTS;
    }

    /** Adds the files to the row (up to the message's limit). */
    protected void addAttachments(@Nullable List<String> files) {
        if (files == null) {
            return;
        }
        for (String file : files) {
            if (pendingFiles.size() >= MAX_ATTACHMENTS) {
                break;
            }
            if (!StringUtils.isEmptyOrNull(file) && !pendingFiles.contains(file)) {
                pendingFiles.add(file);
            }
        }
        refreshAttachmentPanel();
        updateSendButton();
    }

    /** The files row shows each file that goes with the next message; a tap on one takes it out. */
    protected void refreshAttachmentPanel() {
        if (attachmentPanel == null || attachmentList == null) {
            return;
        }
        attachmentList.removeAllViews();
        for (String file : new ArrayList<>(pendingFiles)) {
            TextView row = (TextView) LayoutInflater.from(attachmentList.getContext())
                    .inflate(R.layout.zm_pbx_sms_chat_input_file_item, attachmentList, false);
            row.setText(getString(R.string.zm_pbx_sms_attachment_remove, Uri.parse(file).getLastPathSegment()));
            row.setOnClickListener(v -> {
                pendingFiles.remove(file);
                refreshAttachmentPanel();
                updateSendButton();
            });
            attachmentList.addView(row);
        }
        attachmentPanel.setVisibility(pendingFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void pickImage() {
        if (!canAddAttachments()) {
            ToastUtils.show(getString(R.string.zm_pbx_sms_attachment_limit, MAX_ATTACHMENTS), 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = data.getData().toString();
        int result = checkAttachment(path, false);
        if (result == ATTACHMENT_OK) {
            List<String> picked = new ArrayList<>();
            picked.add(path);
            addAttachments(picked);
        } else {
            showAttachmentErrors(java.util.Collections.singleton(new AttachmentError(result, path)));
        }
    }

    // The text field's command triggers: the SMS input has no commands or mentions, a pasted image
    // (commit content) is attached, and a command result's text is sent.
    @Override
    public void onCommandTriggered(int trigger) {
    }

    @Override
    public void onSelectionChanged(int start, int before) {
    }

    @Override
    public void onCommitContent(Uri uri, android.content.ClipDescription description) {
        if (uri == null || !canAddAttachments()) {
            return;
        }
        List<String> picked = new ArrayList<>();
        picked.add(uri.toString());
        addAttachments(picked);
    }

    @Override
    public void onCommandResult(String text, boolean submitComment, String draftId) {
        if (inputView != null && !TextUtils.isEmpty(text)) {
            inputView.setText(text);
            if (submitComment) {
                submit();
            }
        }
    }

    /** The options box's rows: each option's label; a tap does what the option does. */
    protected static class ComposeBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ComposeOptItem> items = new ArrayList<>();

        void setItems(@NonNull List<ComposeOptItem> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        public List<ComposeOptItem> getItems() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_sms_chat_input_opt_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ComposeOptItem item = items.get(position);
            OptItemData data = item.getOptItem();
            TextView row = (TextView) holder.itemView;
            row.setText(data.getLabelRes() != 0 ? row.getContext().getString(data.getLabelRes()) : data.getLabel());
            row.setEnabled(item.getState() == 0);
            row.setOnClickListener(v -> item.performClick());
        }
    }
}
