package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.videomeetings.R;

/**
 * The webinar panel over the toolbar while the meeting is in its backstage: a switch that shows or
 * hides the live captions. Its listener hears each tap with the switch's new state.
 */
public class LiveWebinarView extends LinearLayout {

    /** Hears the captions switch. */
    public interface OnLiveClickListener {
        void onLiveClick(boolean checked);
    }

    private final CheckBox captionSwitch;

    public LiveWebinarView(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebinarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        captionSwitch = new CheckBox(context);
        captionSwitch.setText(R.string.zm_btn_show_captions_877437);
        addView(captionSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshView();
    }

    public void setLiveClickListener(@Nullable OnLiveClickListener listener) {
        captionSwitch.setOnClickListener(listener == null ? null : v -> listener.onLiveClick(captionSwitch.isChecked()));
    }

    /** The switch shows while captions run in the meeting, checked while this user shows them. */
    public void refreshView() {
        captionSwitch.setVisibility(LTTMultiInstHelper.isCaptionStarted() ? VISIBLE : GONE);
        captionSwitch.setChecked(LTTMultiInstHelper.isCaptionTypeOn());
    }
}
