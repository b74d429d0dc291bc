package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.multiinst.emoji.EmojiHelper;

import unnamed.AppHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.videomeetings.R;

/**
 * The bar of the meeting's reactions: the built-in reactions, the raise (or lower) hand button and
 * the button to more emojis. Taps go to the listener.
 */
public abstract class ZmBaseEmojiReactionSendingPanel extends LinearLayout {

    /** What the user picked in the bar. */
    public interface OnSelectListener {
        /** The user asked for more emojis. */
        void onMoreEmojiClick();

        /** The user raises (true) or lowers (false) the hand; whether it was done. */
        boolean onRaiseHand(boolean isRaiseHand);

        /** The user picked an emoji given by its server name (its text). */
        void onSelectVideoEmojiReaction(@NonNull String serverEmojiName);

        /** The user picked a built-in reaction (with its skin tone), or a non-verbal feedback (isNonVerbal). */
        void onSelectVideoEmojiReaction(int reaction, int skinToneOrResId, boolean isNonVerbal);
    }

    private static final int[] REACTION_DESCRIPTIONS = {
            R.string.zm_accessibility_btn_meeting_reactions_clap_122373,
            R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373,
            R.string.zm_accessibility_btn_meeting_reactions_heart_146307,
            R.string.zm_accessibility_btn_meeting_reactions_joy_146307,
            R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307,
            R.string.zm_accessibility_btn_meeting_reactions_tada_146307};

    @Nullable
    private OnSelectListener listener;
    @NonNull
    private final LinearLayout reactionRow;
    @NonNull
    private final TextView raiseHandButton;
    @NonNull
    private final TextView moreButton;

    public ZmBaseEmojiReactionSendingPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmBaseEmojiReactionSendingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        reactionRow = new LinearLayout(context);
        reactionRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < REACTION_DESCRIPTIONS.length; i++) {
            final int reaction = i + 1;
            TextView button = createButton(context, ReactionHelper.emojiOf(reaction));
            button.setContentDescription(context.getString(REACTION_DESCRIPTIONS[i]));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReactionClick(reaction);
                }
            });
            reactionRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(reactionRow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 6f));
        raiseHandButton = createButton(context, context.getString(R.string.zm_btn_raise_hand));
        raiseHandButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        raiseHandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRaiseHandClick();
            }
        });
        addView(raiseHandButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moreButton = createButton(context, "\u2026");
        moreButton.setContentDescription(context.getString(R.string.zm_btn_reactions_324770));
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreEmojiClick();
                }
            }
        });
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshBtnVisibility();
        updateCurrentStatus();
    }

    public void setListener(@Nullable OnSelectListener listener) {
        this.listener = listener;
    }

    /** The reactions are shown while the meeting allows them (a webinar as its host allows them). */
    public void refreshBtnVisibility() {
        boolean reactionsAllowed = ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isNormalVideoEmojiReactionEnabled();
        reactionRow.setVisibility(reactionsAllowed ? VISIBLE : GONE);
        moreButton.setVisibility(reactionsAllowed ? VISIBLE : GONE);
    }

    /** The hand button offers to lower the hand while the user's hand is raised, else to raise it. */
    public void updateCurrentStatus() {
        raiseHandButton.setText(isMyHandRaised() ? R.string.zm_btn_lower_hand : R.string.zm_btn_raise_hand);
    }

    /** The buttons take taps while their action may be done now: the hand button while hands may be raised. */
    public void refreshBtnState() {
        raiseHandButton.setEnabled(EmojiHelper.isRaiseHandEnabled());
    }

    /**
     * Dynamic emojis were turned on or off, or a user's video changed: the bar shows what may be
     * sent now.
     */
    public void refreshDynamicEmojisValidation() {
        refreshBtnVisibility();
        refreshBtnState();
    }

    /** Shows or hides the reactions while they go out as dynamic emojis (the dynamic emoji panel). */
    public void setDynamicEmojiPanelVisibility(boolean visible) {
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            reactionRow.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Shows or hides the reactions while they go out as plain reactions (the normal emoji panel). */
    public void setNormalEmojiPanelVisibility(boolean visible) {
        if (!DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            reactionRow.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void onReactionClick(int reaction) {
        if (listener != null) {
            listener.onSelectVideoEmojiReaction(reaction, ZoomMeetingSDKSettingHelper.getInstance().getReactionSkinTone(), false);
        }
    }

    private void onRaiseHandClick() {
        if (listener != null && listener.onRaiseHand(!isMyHandRaised())) {
            updateCurrentStatus();
        }
    }

    private static boolean isMyHandRaised() {
        CmmUser myself = AppHelper.getMyself();
        return myself != null && myself.getRaiseHandState();
    }

    @NonNull
    private static TextView createButton(@NonNull Context context, @Nullable String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setClickable(true);
        button.setFocusable(true);
        return button;
    }
}
