package us.zoom.zmsg.view.mm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Who reacted to a message: one row per emoji (all of the message's reactions, or only the one
 * tapped) with the people who reacted with it. Subclasses give the messaging context the message
 * belongs to.
 */
public abstract class ReactionEmojiDetailDialog extends ZMDialogFragment {

    /** What the dialog shows: the message, the tapped emoji, and whether to list all reactions. */
    public static class ReactionDetailBuilder {
        @NonNull
        private final FragmentActivity activity;
        @Nullable
        private MessageItem messageItem;
        @Nullable
        private String emoji;
        private boolean showAll;

        public ReactionDetailBuilder(@NonNull FragmentActivity activity) {
            this.activity = activity;
        }

        public ReactionDetailBuilder setMessageItem(@Nullable MessageItem messageItem) {
            this.messageItem = messageItem;
            return this;
        }

        public ReactionDetailBuilder setEmoji(@Nullable String emoji) {
            this.emoji = emoji;
            return this;
        }

        /** null counts as false. */
        public ReactionDetailBuilder setShowAll(@Nullable Boolean showAll) {
            this.showAll = showAll != null && showAll;
            return this;
        }

        @NonNull
        public FragmentActivity getActivity() {
            return activity;
        }

        @Nullable
        public MessageItem getMessageItem() {
            return messageItem;
        }

        @Nullable
        public String getEmoji() {
            return emoji;
        }

        public boolean isShowAll() {
            return showAll;
        }
    }

    @NonNull
    public static ReactionDetailBuilder builder(@NonNull FragmentActivity activity) {
        return new ReactionDetailBuilder(activity);
    }

    @Nullable
    protected ReactionDetailBuilder builder;
    /** The rows shown: each emoji with the people who reacted with it. */
    protected final List<String> mDetailItems = new ArrayList<>();
    /** The emoji of each row of mDetailItems. */
    protected final List<String> mDetailEmojis = new ArrayList<>();

    /** The messaging context of the message. */
    @Nullable
    protected abstract MessengerInstance getMessengerInst();

    /**
     * The adapter of the rows, whose rows open who reacted with their emoji; null: plain rows.
     */
    @Nullable
    public ReactionEmojiDetailAdapter createAdapter() {
        return null;
    }

    public void setBuilder(@Nullable ReactionDetailBuilder builder) {
        this.builder = builder;
    }

    public void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            show(fragmentManager, getClass().getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        loadDetailItems();
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_mm_reaction_detail_title)
            .setPositiveButton(R.string.zm_btn_ok, null);
        ReactionEmojiDetailAdapter adapter = mDetailItems.isEmpty() ? null : createAdapter();
        if (mDetailItems.isEmpty()) {
            dialog.setMessage(R.string.zm_mm_reaction_detail_empty);
        } else if (adapter != null) {
            MessageItem item = builder.getMessageItem();
            dialog.setAdapter(adapter, (d, which) -> adapter.showDetail(item.sessionId,
                    item.messageGuid != null ? item.messageGuid : item.messageId, mDetailEmojis.get(which)));
        } else {
            dialog.setItems(mDetailItems.toArray(new CharSequence[0]), null);
        }
        return dialog.create();
    }

    /**
     * Reads the message's reactions from the engine: all of them, or only the tapped emoji's.
     */
    private void loadDetailItems() {
        mDetailItems.clear();
        mDetailEmojis.clear();
        MessageItem item = builder == null ? null : builder.getMessageItem();
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (item == null || zoomMessenger == null) {
            return;
        }
        ThreadDataProvider threadData = zoomMessenger.getThreadDataProvider();
        String guid = item.messageGuid != null ? item.messageGuid : item.messageId;
        String tappedKey = builder.getEmoji() == null ? null : threadData.getEmojiStrKey(builder.getEmoji());
        String myName = BuddyDisplayNames.getDisplayName(zoomMessenger.getMyself());
        for (String emojiKey : threadData.getEmojisForMessage(item.sessionId, guid)) {
            if (builder.isShowAll() || emojiKey.equals(tappedKey)) {
                mDetailItems.add(getString(R.string.zm_mm_reaction_detail_row, emojiKey, myName));
                mDetailEmojis.add(emojiKey);
            }
        }
    }
}
