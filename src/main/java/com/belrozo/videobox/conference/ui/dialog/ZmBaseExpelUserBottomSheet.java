package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * The sheet that removes a participant from the meeting: it asks about the user its arguments name
 * (the parcelable under "bottom_sheet_fragment_parameters") and removes them on Remove.
 */
public class ZmBaseExpelUserBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "ZmBaseExpelUserBottomSheet";

    @Nullable
    protected ExpelAndReportUserInfo getUserInfo() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getParcelable("bottom_sheet_fragment_parameters");
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        ExpelAndReportUserInfo info = getUserInfo();
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(inflater.getContext());
        message.setText(getString(R.string.zm_alert_expel_user_confirm_63825, info == null ? "" : info.getUserName()));
        content.addView(message);

        Button remove = new Button(inflater.getContext());
        remove.setText(R.string.zm_btn_remove);
        remove.setOnClickListener(v -> onClickRemove());
        content.addView(remove);

        Button cancel = new Button(inflater.getContext());
        cancel.setText(R.string.zm_btn_cancel);
        cancel.setOnClickListener(v -> onBack());
        content.addView(cancel);
        return content;
    }

    /** Asks the meeting to remove the user (an attendee by its node id), then closes. */
    protected void onClickRemove() {
        ExpelAndReportUserInfo info = getUserInfo();
        if (info != null) {
            int result = ZoomMeetingSDKParticipantHelper.getInstance().removeUser(info.getUserId());
            LogHelper.i(TAG, "remove user " + info.getUserId() + " type " + info.getType() + " result " + result);
        }
        onBack();
    }

    /** Closes the sheet. */
    protected void onBack() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
