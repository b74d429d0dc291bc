package us.zoom.zmsg.view.mm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmMessageReactionLabelsViewLayoutBinding;
import us.zoom.zmsg.listener.MessageListener;
import us.zoom.zmsg.view.ReactionLabelsView;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsListView;

/**
 * The list of a chat session's messages, oldest first: one line a message, the sender and the
 * text (a file's name when it has no text), with the message's reaction labels under it. A tap
 * on a message goes to the click listener, a long press to its listener, a reaction label's tap
 * or long press to the message action listener; a single tap outside any message goes to the single-tap listener.
 */
public class MMThreadsRecyclerView extends RecyclerView implements ThreadsListView {

    /**
     * Told when a message is tapped.
     */
    public interface OnMessageClickListener {
        void onMessageClick(View view, MessageItem item);
    }

    /**
     * Told when a message is pressed long.
     */
    public interface OnMessageLongClickListener {
        void onMessageLongClick(View view, MessageItem item);
    }

    /**
     * Told when the list is pulled down at its top: older messages are wanted.
     */
    public interface OnPullAtTopListener {
        void onPullAtTop();
    }

    private final List<MessageItem> items = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private MessageListener singleTapListener;
    private OnMessageLongClickListener longClickListener;
    private OnMessageClickListener clickListener;
    private AbsMessageView.OnMessageActionListener reactionActionListener;
    private OnPullAtTopListener pullAtTopListener;
    /** Where a drag that began with the list at its top started; -1 when none did. */
    private float pullStartY = -1;
    private ThreadsBodyPresenter<?> presenter;

    public MMThreadsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MMThreadsRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (singleTapListener != null && findChildViewUnder(e.getX(), e.getY()) == null) {
                    singleTapListener.onSingleTap();
                }
                return false;
            }
        });
    }

    public void setOnSingleTapListener(MessageListener listener) {
        singleTapListener = listener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        clickListener = listener;
    }

    public void setOnReactionActionListener(AbsMessageView.OnMessageActionListener listener) {
        reactionActionListener = listener;
    }

    public void setOnPullAtTopListener(OnPullAtTopListener listener) {
        pullAtTopListener = listener;
    }

    /** A drag down that starts with the list at its top is a pull: its listener hears of it when it ends. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pullStartY >= 0 && pullAtTopListener != null
                        && e.getY() - pullStartY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    pullAtTopListener.onPullAtTop();
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return super.onTouchEvent(e);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showMessages(List<MessageItem> messages) {
        items.clear();
        items.addAll(messages);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void refreshMessage(int position) {
        if (getAdapter() != null && position >= 0 && position < items.size()) {
            getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < items.size()) {
            super.scrollToPosition(position);
        }
    }

    public List<MessageItem> getMessages() {
        return items;
    }

    /** The presenter whose session the list now shows: its messages are shown. */
    public void setPresenter(ThreadsBodyPresenter<?> presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            showMessages(presenter.getItems());
        }
    }

    public ThreadsBodyPresenter<?> getPresenter() {
        return presenter;
    }

    /**
     * Drops the listeners and the shown messages when the screen's view goes away.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void release() {
        singleTapListener = null;
        longClickListener = null;
        clickListener = null;
        reactionActionListener = null;
        pullAtTopListener = null;
        items.clear();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            ZmMessageReactionLabelsViewLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), row, true);
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MessageItem item = items.get(position);
            ViewGroup view = (ViewGroup) holder.itemView;
            CharSequence text = TextUtils.isEmpty(item.messageText) && item.fileName != null ? item.fileName : item.messageText;
            ((TextView) view.getChildAt(0)).setText(item.senderJid == null ? text : item.senderName + ": " + text);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onMessageClick(v, item);
                }
            });
            ReactionLabelsView labels = view.findViewById(us.zoom.videomeetings.R.id.reaction_labels_view);
            labels.setReactions(item, item.reactions, reactionActionListener);
            // The read receipt shows under the message that carries it, once a member has read it.
            TextView receipt = (TextView) view.getChildAt(2);
            boolean showReceipt = item.isReadReceiptEnabled && item.readReceiptReadCount > 0 && item.readReceiptTotalCount > 0;
            receipt.setText(showReceipt ? getContext().getString(us.zoom.videomeetings.R.string.zm_lbl_message_titlebar_read_receipt,
                item.readReceiptReadCount, item.readReceiptTotalCount) : null);
            receipt.setVisibility(showReceipt ? VISIBLE : GONE);
            view.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.onMessageLongClick(v, item);
                    return true;
                }
                return false;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
