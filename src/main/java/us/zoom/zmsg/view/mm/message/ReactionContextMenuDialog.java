package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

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
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

/**
 * The context menu of a message: a slot for the reaction emoji panel, an optional header (such as
 * the message itself), then the menu items. A builder describes it; a tapped item goes to the
 * builder's listener and, unless the builder turned it off, closes the menu. Subclasses give the
 * messaging context; a menu for a message fills the slot with the quick reactions row, whose pick
 * goes to the callback and closes the menu, unless the subclass fills the slot otherwise.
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
        private int messagePosition = -1;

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

        /** Where the message is in its list (-1: not known); it goes with a picked reaction. */
        public Builder setMessagePosition(int messagePosition) {
            this.messagePosition = messagePosition;
            return this;
        }

        /** 0 on phones; on tablets 1 for the narrow menu and 2 for the wide one. */
        public Builder setWidthMode(int widthMode) {
            this.widthMode = widthMode;
            return this;
        }
    }

    /**
     * Whoever opened the menu, told of a reaction picked on the menu's emoji panel: the view
     * tapped, where the message is in its list, the message, the file id of a custom emoji (null
     * for a standard one) and the emoji's text.
     */
    public interface Callback {
        void onEmojiSelected(View anchorView, int position, MessageItem item, String emoji, CharSequence provider);
    }

    @Nullable
    private MessageItem messageItem;
    private int messagePosition = -1;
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
        messagePosition = builder.messagePosition;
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
     * Fills the emoji panel slot (the ViewStub R.id.emoji_panel_view_stub) with the quick
     * reactions row when the menu is for a message that takes reactions and someone is told of a
     * pick; otherwise the slot stays empty.
     */
    public void initEmojiPanel(@NonNull View view) {
        ViewStub viewStub = view.findViewById(R.id.emoji_panel_view_stub);
        MessageItem item = messageItem;
        if (viewStub == null || item == null || !item.reactionEnabled || callback == null) {
            return;
        }
        viewStub.setLayoutResource(R.layout.zm_reaction_emoji_sample_view_stub);
        ReactionEmojiSampleView reactionView = (ReactionEmojiSampleView) viewStub.inflate();
        reactionView.init(getMessengerInst(), getNavContext().getEmojiHelper());
        reactionView.setMessageItem(item);
        reactionView.setDeleteEnable(false);
        reactionView.setMoreActionEnable(false);
        reactionView.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
            @Override
            public void onReactionEmojiClick(View emojiView, int position, CharSequence emoji, String fileId, Object data) {
                Callback target = callback;
                if (target != null && emoji != null) {
                    target.onEmojiSelected(emojiView, messagePosition, item, fileId, emoji);
                }
                dismiss();
            }

            // The menu's row shows neither the delete nor the more button.
            @Override
            public void onDeleteClick() {
            }

            @Override
            public void onMoreActionClick(View moreView, MessageItem messageItem) {
            }
        });
    }

    /** A tap on the menu's message: the listener hears of it, and the menu closes. */
    public static void onReactionMenuClick(ReactionContextMenuDialog dialog, View view) {
        if (dialog.listener instanceof OnMenuItemClickListener && dialog.messageItem != null) {
            ((OnMenuItemClickListener) dialog.listener).onMessageClick(view, dialog.messageItem);
        }
        dialog.dismiss();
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
