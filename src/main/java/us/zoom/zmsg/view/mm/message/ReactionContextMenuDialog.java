package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The context menu of a message: a slot for the messaging context's reaction emoji panel, an
 * optional header (such as the message itself), then the menu items. A builder describes it; a
 * tapped item goes to the builder's listener and, unless the builder turned it off, closes the
 * menu. Subclasses give the messaging context and fill the emoji panel slot.
 */
public abstract class ReactionContextMenuDialog extends BaseContextMenuDialog implements FakeSessionHost {

    /** Told about the menu: an item tapped or selected, the message or an action item tapped. */
    public interface OnMenuItemClickListener extends AdapterListener {

        void onItemSelected(int index);

        void onMessageClick(View view, MessageItem item);

        void onActionItemClick(View view, int position, CharSequence label, String action, Object extra);
    }

    /** What the menu shows and how it behaves. */
    public static class Builder {
        @NonNull
        private final Context context;
        @Nullable
        private View header;
        @Nullable
        private ListAdapter2<? extends BaseListItem> adapter;
        @Nullable
        private OnMenuItemClickListener listener;
        @Nullable
        private MessageItem messageItem;
        private boolean autoDismiss = true;
        private int widthMode;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setHeader(@Nullable View header) {
            this.header = header;
            return this;
        }

        public Builder setAdapter(@Nullable ListAdapter2<? extends BaseListItem> adapter,
                @Nullable OnMenuItemClickListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        public Builder setMessageItem(@Nullable MessageItem messageItem) {
            this.messageItem = messageItem;
            return this;
        }

        /** Whether a tapped item closes the menu (it does unless turned off). */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** 0 on phones; on tablets 1 for the narrow menu and 2 for the wide one. */
        public Builder setWidthMode(int widthMode) {
            this.widthMode = widthMode;
            return this;
        }
    }

    /**
     * Whoever opened the menu, for the messaging context's emoji panel to report a picked reaction
     * to (the panels of the subclasses cast it to what they report through).
     */
    public interface Callback {
    }

    @Nullable
    private MessageItem messageItem;
    private boolean autoDismiss = true;
    @Nullable
    private Callback callback;

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    @Nullable
    public Callback getCallback() {
        return callback;
    }

    @Nullable
    private CommonIEmojiPanelView emojiPanelView;

    /** The reaction emoji panel the subclass put in the slot; null while the slot is empty. */
    @Nullable
    public CommonIEmojiPanelView getEmojiPanelView() {
        return emojiPanelView;
    }

    public void setEmojiPanelView(@Nullable CommonIEmojiPanelView emojiPanelView) {
        this.emojiPanelView = emojiPanelView;
    }

    /** Takes over what the builder describes. */
    public void setupContextMenu(@NonNull Builder builder) {
        setContext(builder.context);
        setHeaderView(builder.header);
        setAdapter(builder.adapter);
        setListener(builder.listener);
        setWideLayout(builder.widthMode == 2);
        messageItem = builder.messageItem;
        autoDismiss = builder.autoDismiss;
    }

    /** The message the menu is for; null for a menu not about a message. */
    @Nullable
    public MessageItem getMessageItem() {
        return messageItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEmojiPanel(view);
    }

    /**
     * Fills the emoji panel slot (the ViewStub R.id.emoji_panel_view_stub) with the messaging
     * context's reaction panel; a menu whose subclass has no panel leaves the slot empty.
     */
    public void initEmojiPanel(@NonNull View view) {
    }

    @Override
    public void onItemClick(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
        if (autoDismiss) {
            dismiss();
        }
    }
}
