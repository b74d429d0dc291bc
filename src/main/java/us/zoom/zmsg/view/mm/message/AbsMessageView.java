package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;

/**
 * Base of the views that show one message in a chat list. The list hands each view its item and
 * the listener that its clicks (options, reactions, cards) are reported to.
 */
public abstract class AbsMessageView extends LinearLayout {

    /**
     * Told what the user did on a message view, with what the action carries. Returns whether
     * the action was handled.
     */
    public interface OnMessageActionListener {
        boolean onMessageAction(MessageItemAction action, MessageItemBase data);
    }

    /** Told that the user picked a file shown in a message. */
    public interface Callback {
        void onFileSelected(MessageItem item, MMZoomFile file);
    }

    @Nullable
    protected MessageItem mMessageItem;
    @Nullable
    protected OnMessageActionListener mOnMessageActionListener;
    private boolean mHighlighted;

    public AbsMessageView(Context context) {
        super(context);
    }

    public AbsMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the given message; each kind of view fills its own parts in {@link #onBindMessage}.
     */
    public void setMessageItem(MessageItem item) {
        mMessageItem = item;
        onBindMessage(item);
    }

    protected abstract void onBindMessage(MessageItem item);

    /** The GIF animation registry of the list this view is shown in; null outside such a list. */
    @Nullable
    private us.zoom.zmsg.view.mm.animation.GIFRecyclerViewControllerHolder mGifRVManager;

    @Nullable
    public us.zoom.zmsg.view.mm.animation.GIFRecyclerViewControllerHolder getGIFRVManager() {
        return mGifRVManager;
    }

    /** The list hands each view that shows GIFs its animation registry. */
    public void setGIFRVManager(@Nullable us.zoom.zmsg.view.mm.animation.GIFRecyclerViewControllerHolder manager) {
        mGifRVManager = manager;
    }

    @Nullable
    public MessageItem getMessageItem() {
        return mMessageItem;
    }

    public void setOnMessageActionListener(@Nullable OnMessageActionListener listener) {
        mOnMessageActionListener = listener;
    }

    @Nullable
    public OnMessageActionListener getOnMessageActionListener() {
        return mOnMessageActionListener;
    }

    /**
     * Reports an action on this view's message to the listener; false when no listener is set.
     */
    protected boolean dispatchMessageAction(MessageItemAction action, MessageItemBase data) {
        OnMessageActionListener listener = mOnMessageActionListener;
        return listener != null && listener.onMessageAction(action, data);
    }

    /**
     * Marks the message as the one the list points at (a search or link target).
     */
    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
        setActivated(highlighted);
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }
}
