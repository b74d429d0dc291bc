/*
 * Dialog that asks the host to start AI questions, or to grant access to them in a webinar.
 * showConfirm stores the meeting info in the arguments under "conf_info", and onCreate reads it
 * back into meetingApi. The neutral button calls handleConfirm, which shows a tip only when that
 * meeting info is present and AI settings accept it as valid. The positive button carries no
 * action.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicToastHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.videomeetings.R;

public class ZmAicRequestAccessQueryConfirmDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * The argument bundle is the only way the meeting info reaches the new instance. The same
     * "conf_info" key must be read back in onCreate.
     */
    public static void showConfirm(FragmentManager fragmentManager, ConfInstInfo info) {
        Bundle arg = new Bundle();
        ConfInstBundles.writeConfInst(arg, "conf_info", info);
        ZmAicRequestAccessQueryConfirmDialogFragment dialog = new ZmAicRequestAccessQueryConfirmDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fragmentManager, ZmAicRequestAccessQueryConfirmDialogFragment.class.getName());
    }

    /**
     * Static entry point used by the button lambda. It needs the dialog instance because the check
     * relies on that instance's meetingApi.
     */
    public static void handleConfirm(ZmAicRequestAccessQueryConfirmDialogFragment dialog) {
        dialog.showTipsIfNeeded();
    }

    /**
     * Both conditions must hold before the tip is shown. When meetingApi is null, as when the
     * fragment had no arguments, nothing is shown and no error is raised.
     */
    private void showTipsIfNeeded() {
        if (meetingApi != null && FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).isConfInfoValid(
                meetingApi)) {
            AicToastHelper.getInstance().showTipIfAllowed(R.string.zm_aic_plus_request_access_tips_806694);
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // Title and message switch together on ConfHelper2.isWebinar(), so a webinar always gets
        // the webinar pair of strings. The neutral lambda captures this fragment so it can reach
        // meetingApi.
        return new AlertDialogBuilder()
                .setTitleResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_793510 : R.string.zm_aic_plus_ask_host_to_start_806694)
                .setMessageResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_content_793510 : R.string.zm_aic_plus_request_access_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_not_now_87408, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> handleConfirm(this)))
                .create()
                .buildDialog(getActivity());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestAccessQueryConfirmDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
        }
    }
}
