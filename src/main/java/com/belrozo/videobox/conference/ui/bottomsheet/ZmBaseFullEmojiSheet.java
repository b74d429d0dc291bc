package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The reaction sheet's full emoji list (the reaction bar's "more"): every emoji the meeting carries as a
 * reaction, in one row. A tap sends it, closes this sheet and then calls showMoreActions (subclasses
 * take the rest of the reaction flow down or back up).
 */
public abstract class ZmBaseFullEmojiSheet extends ZMBaseBottomSheetFragment {
    /** The number of built-in reactions (ReactionHelper: 1 to 6). */
    private static final int REACTION_COUNT = 6;

    private final ReactionHelper reactionHelper = new ReactionHelper();

    /** Runs after an emoji was sent and this sheet closed. */
    public abstract void showMoreActions();

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Context context = inflater.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_normal);
        row.setPadding(padding, padding, padding, padding);
        for (int reaction = 1; reaction <= REACTION_COUNT; reaction++) {
            final int current = reaction;
            TextView emojiView = new TextView(context);
            emojiView.setText(ReactionHelper.emojiOf(reaction));
            emojiView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            emojiView.setGravity(Gravity.CENTER);
            emojiView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            emojiView.setOnClickListener(v -> onEmojiClick(current));
            row.addView(emojiView);
        }
        return row;
    }

    private void onEmojiClick(int reaction) {
        reactionHelper.sendEmojiReaction(ReactionHelper.emojiOf(reaction), ReactionHelper.EMOJI_TYPE_TEXT);
        dismiss();
        showMoreActions();
    }
}
