package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * Bottom sheet showing the end-to-end encrypted meeting's security code, which everyone in the
 * meeting sees alike, so that they can compare it. Back returns to the meeting info sheet
 * (showInfoSheet, supplied by subclasses).
 */
public abstract class ZmBaseInMeetingVerifyCodeSheet extends ZMBaseBottomSheetFragment {

    private TextView codeView;

    public abstract void showInfoSheet();

    @Override
    public View onGetContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_in_meeting_verify_code_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView backView = view.findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(v -> showInfoSheet());
        }
        codeView = view.findViewById(R.id.txtSecurityCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCode();
    }

    /** Shows the current security code; the code changes as people join and leave. */
    public void refreshCode() {
        if (codeView == null) {
            return;
        }
        String code = ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCode();
        codeView.setText(TextUtils.isEmpty(code) ? getString(R.string.zm_in_meeting_info_no_security_code_mtips) : code);
    }
}
