package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.CommentsFragmentConsumer;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;

/**
 * The screen of one thread: the message that starts it, the replies to it, and an input that
 * sends a reply. The arguments say whether the session is a group ("isGroup") and name it
 * ("groupId" for a group, "buddyId" for a contact), and name the thread by the message that
 * starts it ("threadId") or by that message's server time ("threadSvr"), or give a message of
 * the thread as anchor ("anchorMsg": a reply names its thread, else the message starts it). A tap
 * on a message that failed to send sends it again; a long press copies its text. The messenger's
 * screen (Team Chat, or the chat of a meeting) supplies the messenger and the chat options.
 */
public abstract class MMCommentsFragment extends ZMFragment implements View.OnClickListener {

    protected String sessionId;
    protected boolean isGroupChat;
    protected String threadId;
    protected long threadServerTime;
    /** Where the user stopped reading the thread, as the opening screen hands it on. */
    protected ThreadUnreadInfo unreadInfo;
    protected MMThreadsRecyclerView commentsRecyclerView;
    protected EditText replyInput;
    protected Button sendButton;
    private final List<MessageItem> items = new ArrayList<>();

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            isGroupChat = args.getBoolean("isGroup", false);
            sessionId = args.getString(isGroupChat ? "groupId" : "buddyId");
            threadId = args.getString("threadId");
            threadServerTime = args.getLong("threadSvr", 0L);
            unreadInfo = (ThreadUnreadInfo) args.getSerializable("ThreadUnreadInfo");
            MMContentMessageAnchorInfo anchor = (MMContentMessageAnchorInfo) args.getSerializable("anchorMsg");
            if (threadId == null && threadServerTime == 0 && anchor != null) {
                threadId = anchor.isComment() ? anchor.getThrId() : anchor.getMsgGuid();
                threadServerTime = anchor.isComment() ? anchor.getThrSvr() : anchor.getSendTime();
            }
        }
        View view = inflater.inflate(R.layout.zm_mm_comments, container, false);
        commentsRecyclerView = view.findViewById(R.id.commentsRecyclerView);
        replyInput = view.findViewById(R.id.edtReply);
        sendButton = view.findViewById(R.id.btnSend);
        view.findViewById(R.id.btnBack).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentsRecyclerView.setOnMessageClickListener((v, item) -> new CommentsFragmentConsumer(this, (byte) 0).accept(item));
        commentsRecyclerView.setOnMessageLongClickListener((v, item) -> new CommentsFragmentConsumer(this, (byte) 1).accept(item));
        boolean inputEnabled = getChatOption().getSessionOption(sessionId, isGroupChat).isInputEnabled();
        replyInput.setEnabled(inputEnabled);
        sendButton.setEnabled(inputEnabled);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finishFragment();
        } else if (id == R.id.btnSend) {
            sendReply();
        }
    }

    /**
     * The message that starts the thread: by its id, else by its server time; null when the
     * session holds neither.
     */
    @Nullable
    public ZoomMessage getThreadMessage() {
        ZoomChatSession session = getSession();
        if (session == null) {
            return null;
        }
        if (!TextUtils.isEmpty(threadId)) {
            return session.getMessageById(threadId);
        }
        for (int i = 0; i < session.getMessageCount(); i++) {
            ZoomMessage message = session.getMessageAt(i);
            if (message != null && !message.isComment() && threadServerTime != 0
                    && message.getServerSideTime() == threadServerTime) {
                return message;
            }
        }
        return null;
    }

    /**
     * Reads the thread again: its first message, then the replies in the order they were sent.
     */
    public void reload() {
        items.clear();
        ZoomChatSession session = getSession();
        ZoomMessage root = getThreadMessage();
        if (session != null && root != null) {
            ThreadsBodyPresenter<? extends ThreadsBodyView> presenter = new ThreadsBodyPresenter<>(sessionId, getMessengerInst());
            items.add(presenter.createItem(root));
            for (int i = 0; i < session.getMessageCount(); i++) {
                ZoomMessage message = session.getMessageAt(i);
                if (message != null && message.isComment() && TextUtils.equals(message.getThreadID(), root.getMessageID())) {
                    items.add(presenter.createItem(message));
                }
            }
        }
        if (commentsRecyclerView != null) {
            commentsRecyclerView.showMessages(items);
            commentsRecyclerView.scrollToPosition(items.size() - 1);
        }
    }

    public List<MessageItem> getComments() {
        return items;
    }

    /**
     * Sends the input's text as a reply in the thread and shows it; true when the engine took it.
     */
    public boolean sendReply() {
        String text = replyInput == null ? null : replyInput.getText().toString();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomMessage root = getThreadMessage();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim()) || zoomMessenger == null || root == null) {
            return false;
        }
        String messageId = zoomMessenger.sendReply(sessionId, root.getMessageID(), text);
        if (messageId == null) {
            return false;
        }
        replyInput.setText("");
        reload();
        return true;
    }

    /**
     * Closes the screen: dismisses the dialog it is shown in, pops it off its fragment manager's
     * back stack, finishes an activity it is the only screen of, else leaves the screen it was
     * added over.
     */
    public void finishFragment() {
        if (!isAdded()) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentActivity activity = getActivity();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (activity != null && fragmentManager.getFragments().size() <= 1) {
            activity.finish();
        } else {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** A text handed back to the thread screen (a menu's text result) becomes the reply input's text. */
    public static Unit handleTextResult(@NonNull MMCommentsFragment fragment, @Nullable String text) {
        fragment.putInReplyInput(text);
        return Unit.INSTANCE;
    }

    /** A message of the thread is put in the reply input, editable before it is sent on. */
    public static Unit forwardMessageEditable(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        fragment.putInReplyInput(item.messageText);
        return Unit.INSTANCE;
    }

    /** A tap on a message of the thread that failed to send sends it again. */
    public static void onMessageItemClick(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        ZoomChatSession session = fragment.getSession();
        if (item.hasError && session != null && session.resendPendingMessage(item.messageId, "", false)) {
            item.hasError = false;
            item.messageState = 1;
            onMessageItemUpdated(fragment, item);
        }
    }

    /** A long press on a message of the thread copies its text. */
    public static void onMessageItemLongClick(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        ZmMimeTypeUtils.copyText(fragment.getContext(), item.messageText);
    }

    /** A message of the thread changed: the listed message of the same id is replaced and redrawn. */
    public static void onMessageItemUpdated(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        int position = fragment.indexOf(item.messageId);
        if (position < 0) {
            return;
        }
        fragment.items.set(position, item);
        if (fragment.commentsRecyclerView != null) {
            fragment.commentsRecyclerView.showMessages(fragment.items);
        }
    }

    /** A message of the thread was deleted: it leaves the list. */
    public static void onMessageItemDeleted(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        int position = fragment.indexOf(item.messageId);
        if (position < 0) {
            return;
        }
        fragment.items.remove(position);
        if (fragment.commentsRecyclerView != null) {
            fragment.commentsRecyclerView.showMessages(fragment.items);
        }
    }

    /** A reply to this thread came: it is listed last and shown. */
    public static void onMessageItemAdded(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        ZoomMessage root = fragment.getThreadMessage();
        if (root == null || !TextUtils.equals(item.threadId, root.getMessageID()) || fragment.indexOf(item.messageId) >= 0) {
            return;
        }
        fragment.items.add(item);
        if (fragment.commentsRecyclerView != null) {
            fragment.commentsRecyclerView.showMessages(fragment.items);
        }
        onMessageItemScrollTo(fragment, item);
    }

    /** A message of the thread was edited: it is read again from the session, with its new text. */
    public static void onMessageItemEdited(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        ZoomChatSession session = fragment.getSession();
        ZoomMessage message = session == null ? null : session.getMessageById(item.messageId);
        if (message != null) {
            onMessageItemUpdated(fragment, new ThreadsBodyPresenter<>(fragment.sessionId, fragment.getMessengerInst()).createItem(message));
        }
    }

    /** The list scrolls to the message. */
    public static void onMessageItemScrollTo(@NonNull MMCommentsFragment fragment, @NonNull MessageItem item) {
        int position = fragment.indexOf(item.messageId);
        if (position >= 0 && fragment.commentsRecyclerView != null) {
            fragment.commentsRecyclerView.scrollToPosition(position);
        }
    }

    private int indexOf(@Nullable String messageId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).messageId, messageId)) {
                return i;
            }
        }
        return -1;
    }

    private void putInReplyInput(@Nullable CharSequence text) {
        if (replyInput == null || text == null || !replyInput.isEnabled()) {
            return;
        }
        replyInput.setText(text);
        replyInput.setSelection(replyInput.length());
        replyInput.requestFocus();
    }

    @Nullable
    private ZoomChatSession getSession() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
    }
}
