package com.belrozo.videobox.dialog.conf;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.HashUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The meeting collects its participants' e-mail: the form asks for the name (the one cached for
 * this account's meetings, when there is one) and the e-mail, which stay with this user in the
 * meeting.
 */
public class ZmMeetingRegisterDialog extends ZmBaseRegisterDialog {
    private static final String TAG = "ZmMeetingRegisterDialog";

    public static void showDialog(@NonNull ZMActivity activity, @Nullable String userName) {
        if (!ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("screenName", userName);
        ZmMeetingRegisterDialog dialog = new ZmMeetingRegisterDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean applyArguments(@NonNull Bundle bundle) {
        if (titleView != null) {
            titleView.setText(R.string.zm_title_meeting_register_meetD);
        }
        if (messageView != null) {
            messageView.setText(R.string.zm_msg_meeting_register_meetD);
        }
        if (legalNoticePanel != null) {
            legalNoticePanel.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public boolean checkInputValid() {
        return screenNameInput != null && emailInput != null && !StringUtils.isEmptyOrNull(HashUtils.getText(screenNameInput))
            && StringUtils.isValidEmail(HashUtils.getText(emailInput));
    }

    @Override
    public void onOkClicked() {
        hideSoftInput();
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself != null && screenNameInput != null && emailInput != null) {
            myself.setScreenName(HashUtils.getText(screenNameInput));
            myself.setEmail(HashUtils.getText(emailInput));
        }
        dismissAllowingStateLoss();
    }
}
