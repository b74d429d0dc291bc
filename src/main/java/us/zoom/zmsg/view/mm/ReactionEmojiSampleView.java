package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmReactionEmojiSampleViewBinding;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The row of quick reactions (zm_mm_reaction_emoji_sample_view): six emoji, a delete button and a
 * more button, each of the two shown only when enabled. A tapped emoji, the delete button and the
 * more button go to the row's listener.
 */
public class ReactionEmojiSampleView extends LinearLayout {

    /** Told what was tapped on the row. */
    public interface OnReactionEmojiSampleListener {
        /**
         * An emoji was tapped: the view tapped, its place in the row, its text, the file id of a
         * custom emoji (null for a standard one) and the message the row is for.
         */
        void onReactionEmojiClick(View view, int position, CharSequence emoji, String fileId, Object data);

        void onDeleteClick();

        void onMoreActionClick(View view, MessageItem messageItem);
    }

    /** The quick reactions the row offers, in order. */
    private static final String[] SAMPLE_EMOJIS = {
            "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDC4F", "\uD83C\uDF89"};

    /** The quick reaction at position in the row; null outside it. */
    @Nullable
    public static String getSampleEmoji(int position) {
        return position >= 0 && position < SAMPLE_EMOJIS.length ? SAMPLE_EMOJIS[position] : null;
    }

    private final ZmMmReactionEmojiSampleViewBinding binding;
    private final TextView[] emojiViews;
    @Nullable
    private MessengerInstance messengerInst;
    @Nullable
    private MessageItem messageItem;
    @Nullable
    private OnReactionEmojiSampleListener listener;

    public ReactionEmojiSampleView(Context context) {
        this(context, null);
    }

    public ReactionEmojiSampleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ZmMmReactionEmojiSampleViewBinding.inflate(LayoutInflater.from(context), this, true);
        emojiViews = new TextView[] {binding.emoji1, binding.emoji2, binding.emoji3, binding.emoji4,
                binding.emoji5, binding.emoji6};
        for (int i = 0; i < emojiViews.length; i++) {
            final int position = i;
            emojiViews[i].setText(SAMPLE_EMOJIS[i]);
            emojiViews[i].setOnClickListener(v -> {
                if (listener != null) {
                    listener.onReactionEmojiClick(v, position, SAMPLE_EMOJIS[position], null, messageItem);
                }
            });
        }
        binding.btnDel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
        });
        binding.btnMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreActionClick(v, messageItem);
            }
        });
    }

    /**
     * Ties the row to its messaging context; the emoji show in the context's emoji typeface when
     * it has one.
     */
    public void init(@Nullable MessengerInstance messengerInst, @Nullable BaseEmojiHandler emojiHandler) {
        this.messengerInst = messengerInst;
        Typeface typeface = emojiHandler == null ? null : emojiHandler.getParseHandler().getTypeface();
        if (typeface != null) {
            for (TextView view : emojiViews) {
                view.setTypeface(typeface);
            }
        }
    }

    @Nullable
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    /** The message the row reacts to; it goes with each tap. */
    public void setMessageItem(@Nullable MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    public void setDeleteEnable(boolean enable) {
        binding.delActionLayout.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setMoreActionEnable(boolean enable) {
        binding.moreActionLayout.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setOnReactionEmojiSampleListener(@Nullable OnReactionEmojiSampleListener listener) {
        this.listener = listener;
    }
}
