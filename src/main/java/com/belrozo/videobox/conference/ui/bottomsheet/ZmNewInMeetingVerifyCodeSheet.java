/*
 * Verify-code sheet whose showInfoSheet returns to the in-meeting info sheet, opening it before
 * dismissing itself by TAG. show attaches a new instance only when the base shouldShow check on
 * TAG passes.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewInMeetingVerifyCodeSheet extends ZmBaseInMeetingVerifyCodeSheet {
    public static final String TAG = "ZmNewInMeetingVerifyCodeSheet";

    @Override
    public void showInfoSheet() {
        if (getActivity() != null) {
            ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    public static void show(FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewInMeetingVerifyCodeSheet().showNow(fragmentManager, TAG);
        }
    }
}
