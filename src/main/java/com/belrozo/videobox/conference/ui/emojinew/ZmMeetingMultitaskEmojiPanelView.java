package com.belrozo.videobox.conference.ui.emojinew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.EmojiSettingListener;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

/**
 * The full emoji panel of the meeting's multitasking reactions: the emoji grid, and under it the
 * custom emoji actions (add one from an image, their settings). It keeps clear of the reactions
 * bar below it, and tells its listener when it closes after a pick.
 */
public class ZmMeetingMultitaskEmojiPanelView extends CommonIEmojiPanelView {

    /** The panel's listener: its custom emoji actions, the height the reactions bar takes, and the panel's closing. */
    public interface EmojiPanelListener extends EmojiSettingListener {
        /** Height in pixels of the reactions bar shown with the panel (0 for none). */
        int getSendingPanelHeight();

        /** The panel closed: the sheet goes back to its first state. */
        void onResetState();
    }

    @Nullable
    private EmojiPanelListener listener;

    public ZmMeetingMultitaskEmojiPanelView(Context context) {
        this(context, null);
    }

    public ZmMeetingMultitaskEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmMeetingMultitaskEmojiPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.END);
        TextView add = createAction(context, R.string.zm_btn_add_33300);
        add.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelectImage();
            }
        });
        TextView settings = createAction(context, R.string.zm_btn_settings);
        settings.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenCustomEmojiSettings();
            }
        });
        actions.addView(add);
        actions.addView(settings);
        addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setICustomEmojiClickEvent(@Nullable EmojiPanelListener listener) {
        this.listener = listener;
    }

    /** The panel takes at most the window's height less the reactions bar's. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = getRootView().getHeight() - (listener != null ? listener.getSendingPanelHeight() : 0);
        if (available > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE && listener != null) {
            listener.onResetState();
        }
    }

    private static TextView createAction(Context context, int textRes) {
        TextView action = new TextView(context);
        action.setText(textRes);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        action.setPadding(padding, padding, padding, padding);
        action.setClickable(true);
        action.setFocusable(true);
        return action;
    }
}
