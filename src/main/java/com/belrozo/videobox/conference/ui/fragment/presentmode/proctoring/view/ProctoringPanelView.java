package com.belrozo.videobox.conference.ui.fragment.presentmode.proctoring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;

import us.zoom.videomeetings.R;

/**
 * The present mode's proctoring panel: it says that proctoring mode is on, and shows only while
 * the host keeps it on in the meeting the user is in. A refresh is posted when that may change.
 */
public class ProctoringPanelView extends FrameLayout {

    public ProctoringPanelView(@NonNull Context context) {
        this(context, null);
    }

    public ProctoringPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TextView tip = new TextView(context);
        tip.setText(R.string.zm_proctoring_mode_tips_started_660138);
        addView(tip);
        setVisibility(View.GONE);
    }

    /** Shows the panel while proctoring mode is started, and hides it otherwise. */
    public static void refreshPanel(@NonNull ProctoringPanelView panel) {
        panel.setVisibility(ZmConfMultiInstHelper.getInstance().isProctoringModeStarted() ? View.VISIBLE : View.GONE);
    }
}
