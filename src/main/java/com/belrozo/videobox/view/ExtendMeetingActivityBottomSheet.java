package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

/**
 * The sheet about the meeting's time limit. Types 1 to 3 are the reminders as the time runs out
 * (at a quarter of the meeting's length, then near the end of an extension, then at its very end),
 * with the time left; type 4 takes a requested extension back; type 5 tells that the time limit
 * is reached; type 6 asks to extend the meeting. The button carries the type's request out.
 */
public class ExtendMeetingActivityBottomSheet extends ZMBaseBottomSheetFragment {
    public static final String TAG = "ExtendMeetingActivityBottomSheet";
    private static final String ARG_TYPE = "type";
    private static final String ARG_TIME_IN_SECS = "time_in_secs";
    public static final int TYPE_CANCEL_EXTEND = 4;
    public static final int TYPE_LIMIT_REACHED = 5;

    public static void show(@Nullable FragmentManager fragmentManager, int type, long timeInSecs) {
        if (fragmentManager == null || !ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putLong(ARG_TIME_IN_SECS, timeInSecs);
        ExtendMeetingActivityBottomSheet sheet = new ExtendMeetingActivityBottomSheet();
        sheet.setArguments(args);
        sheet.showNow(fragmentManager, TAG);
    }

    public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        return fragmentManager.findFragmentByTag(TAG) instanceof ExtendMeetingActivityBottomSheet;
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int type = args.getInt(ARG_TYPE);
        long timeInSecs = args.getLong(ARG_TIME_IN_SECS);
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        if (type == TYPE_CANCEL_EXTEND) {
            message.setText(R.string.zm_extend_meeting_sheet_cancel_msg_mtips);
        } else if (type == TYPE_LIMIT_REACHED) {
            message.setText(R.string.zm_extend_meeting_sheet_limit_msg_mtips);
        } else if (timeInSecs > 0) {
            message.setText(getString(R.string.zm_extend_meeting_sheet_time_left_msg_mtips,
                TimeFormatUtils.formatDuration(timeInSecs)));
        } else {
            message.setText(R.string.zm_extend_meeting_sheet_extend_msg_mtips);
        }
        layout.addView(message);
        Button action = new Button(inflater.getContext());
        action.setText(type == TYPE_CANCEL_EXTEND ? R.string.zm_extend_meeting_sheet_cancel_btn_mtips
            : R.string.zm_extend_meeting_sheet_extend_btn_mtips);
        action.setOnClickListener(v -> {
            ConfInstMgr.getInstance().getDefaultConfInst().requestExtendMeeting(type != TYPE_CANCEL_EXTEND);
            dismiss();
        });
        layout.addView(action);
        return layout;
    }
}
