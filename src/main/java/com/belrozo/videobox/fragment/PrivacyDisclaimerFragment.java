package com.belrozo.videobox.fragment;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.dialog.ZmJoinConfirmDialog;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The privacy disclaimer the meeting's account sets, with its title and description: the user agrees
 * and joins, or leaves.
 */
public class PrivacyDisclaimerFragment extends ZmJoinConfirmDialog {

    public static void show(@Nullable ZMActivity activity, @Nullable CustomizeInfo info) {
        if (activity != null && info != null) {
            show(activity.getSupportFragmentManager(), new PrivacyDisclaimerFragment(), info.getTitle(),
                info.getDescription());
        }
    }

    @Override
    protected int getAgreeText() {
        return R.string.zm_btn_agree_meetE;
    }
}
