package us.zoom.zmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.listener.ChatInputListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * The input under a chat's message list: a text box and a send button. Sending hands the text to
 * the engine for the session named in the arguments ("sessionId") and puts the stored message in
 * the host's list. Sending is off when the arguments say "chat_send_enable" false.
 */
public class MMChatInputFragment extends Fragment {

    private static final String KEY_DRAFT = "draft";

    protected String sessionId;
    protected MMThreadsFragment host;
    protected ChatInputListener chatInputListener;
    protected Object inputContext;
    protected EditText inputView;
    protected Button sendButton;
    protected boolean sendEnabled = true;
    /** The guid of the message being edited, or null. */
    protected String editingMessageGuid;
    private CharSequence savedDraft;
    /** The list above shows its last message. */
    protected boolean listAtBottom = true;
    /** The state of the other member of a two-person chat: 0 present, else gone or away. */
    protected int memberStatus;

    public void setHost(MMThreadsFragment host) {
        this.host = host;
    }

    public void setOnChatInputListener(ChatInputListener listener) {
        this.chatInputListener = listener;
    }

    public void setInputContext(Object inputContext) {
        this.inputContext = inputContext;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString("sessionId");
            sendEnabled = args.getBoolean("chat_send_enable", true);
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new EditText(inflater.getContext());
        sendButton = new Button(inflater.getContext());
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(v -> sendInput());
        root.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(sendButton);
        inputView.setEnabled(sendEnabled);
        sendButton.setEnabled(sendEnabled);
        if (savedInstanceState != null) {
            savedDraft = savedInstanceState.getCharSequence(KEY_DRAFT);
        }
        return root;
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
        if (inputView != null && savedDraft != null) {
            inputView.setText(savedDraft);
            savedDraft = null;
        }
    }

    public String getInputText() {
        return inputView == null ? null : inputView.getText().toString();
    }

    /**
     * Sends the box's text to the session and lists the stored message; an edit replaces the
     * edited message's text instead. True when the engine took it.
     */
    public boolean sendInput() {
        String text = getInputText();
        if (!sendEnabled || host == null || TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return false;
        }
        ZoomMessenger zoomMessenger = host.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ThreadsBodyPresenter<?> presenter = host.getBodyPresenter(sessionId);
        if (editingMessageGuid != null) {
            MessageItem item = host.editingMessage;
            if (item != null) {
                item.messageText = text;
                item.rawBody = text;
                item.isEditing = false;
                if (presenter != null) {
                    presenter.updateMessage(item, false);
                }
                host.onMessageItemUpdated(item);
            }
            host.editingMessage = null;
            editingMessageGuid = null;
        } else {
            String messageId = zoomMessenger.sendText(sessionId, text);
            if (messageId == null) {
                return false;
            }
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            ZoomMessage message = session == null ? null : session.getMessageById(messageId);
            if (presenter != null && message != null) {
                presenter.insertMessage(message);
            }
        }
        inputView.setText("");
        return true;
    }

    /**
     * Starts editing a message: its text goes into the box, and the next send replaces it.
     */
    public void startEditMessage(String messageGuid, boolean isE2E) {
        editingMessageGuid = messageGuid;
        if (inputView != null && host != null && host.editingMessage != null) {
            inputView.setText(host.editingMessage.messageText);
        }
        if (inputView != null) {
            inputView.requestFocus();
        }
    }

    /**
     * True when an end-to-end encrypted message can be sent: the engine's connection is up. With
     * showTip, the box says why not.
     */
    public boolean checkE2EReady(boolean showTip) {
        ZoomMessenger zoomMessenger = host == null ? null : host.getMessengerInst().getZoomMessenger();
        boolean ready = zoomMessenger != null && zoomMessenger.isConnectionGood();
        if (!ready && showTip && inputView != null) {
            inputView.setError(getString(R.string.zm_mm_e2e_input_not_ready));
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
        if (inputView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /**
     * Closes the input: the keyboard goes, an edit in progress is dropped.
     */
    public void closeInput() {
        hideKeyboard();
        editingMessageGuid = null;
        if (inputView != null) {
            inputView.clearFocus();
        }
    }

    /** The keyboard opened: the box keeps the focus. */
    public void onKeyboardOpen() {
        if (inputView != null) {
            inputView.requestFocus();
        }
    }

    /** The keyboard closed: the box lets the focus go. */
    public void onKeyboardClosed() {
        if (inputView != null) {
            inputView.clearFocus();
        }
    }

    /** The box and the send button follow whether sending is on. */
    public void refreshSendState() {
        if (inputView != null) {
            inputView.setEnabled(sendEnabled);
        }
        if (sendButton != null) {
            sendButton.setEnabled(sendEnabled);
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
}
