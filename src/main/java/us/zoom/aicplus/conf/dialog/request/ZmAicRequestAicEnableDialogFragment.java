/*
 * Dialog that asks an admin to enable one AI feature, chosen by the integer passed to
 * showWithFeature. The feature code and meeting info go into the arguments and are read back in
 * onCreate. createDialog picks title and message strings from the code. On confirm, the dialog
 * sends a single-feature request through AI settings and shows an email tip when the call returns
 * 2.
 */
package us.zoom.aicplus.conf.dialog.request;

import unnamed.FileHelper;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;

import java.util.ArrayList;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicToastHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.videomeetings.R;

public class ZmAicRequestAicEnableDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Feature code read from the "aic_feature" argument. Only 1, 2 and 4 have texts in
     * createDialog. Any other value, including 0 when the key is missing, leads to an empty
     * dialog.
     */
    private int aicFeature;

    /**
     * Both values travel in the argument bundle under the keys that onCreate reads, "conf_info"
     * and "aic_feature".
     */
    public static void showWithFeature(FragmentManager fragmentManager, ConfInstInfo info, int feature) {
        Bundle arg = new Bundle();
        ConfInstBundles.writeConfInst(arg, "conf_info", info);
        arg.putInt("aic_feature", feature);
        ZmAicRequestAicEnableDialogFragment dialog = new ZmAicRequestAicEnableDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fragmentManager, ZmAicRequestAicEnableDialogFragment.class.getName());
    }

    public static void handleConfirm(ZmAicRequestAicEnableDialogFragment dialog) {
        dialog.onConfirm();
    }

    /**
     * The request is sent only when the default instance's user list and own-user entry both
     * exist. Otherwise the confirm press does nothing.
     */
    private void requestEnableAic(ConfInstInfo info) {
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getUserList() != null
                && ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself() != null) {
            // The request always holds exactly one feature: the code this dialog was opened with.
            ArrayList<Integer> featureList = new ArrayList<>();
            featureList.add(aicFeature);
            int ret = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).sendFeatureRequest(info, featureList);
            // Only a return value of 2 shows the email tip. Every other return value finishes
            // silently.
            if (ret == 2) {
                AicToastHelper.getInstance().showSendEnableEmailTip();
            }
        }
    }

    private void onConfirm() {
        requestEnableAic(meetingApi);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        int title = 0;
        int message = 0;
        // Unmatched codes leave title and message at 0. For example, a code of 3 leaves both at 0,
        // and the check below then falls back to the empty dialog.
        switch (aicFeature) {
            case 1:
                title = R.string.zm_aic_plus_ask_admin_enable_summary_title_806694;
                message = R.string.zm_aic_plus_ask_admin_enable_summary_info_806694;
                break;
            case 2:
                title = R.string.zm_aic_plus_ask_admin_enable_questions_title_806694;
                message = R.string.zm_aic_plus_ask_admin_enable_questions_info_806694;
                break;
            case 4:
                title = R.string.zm_aic_plus_ask_admin_enable_aic_title_806694;
                message = R.string.zm_aic_plus_ask_admin_enable_aic_info_806694;
                break;
        }

        // An empty dialog is built when no text was chosen or no meeting info was stored. This
        // prevents showing a request that has nothing to send with.
        if (title == 0 || message == 0 || meetingApi == null) {
            return createEmptyDialog();
        } else {
            return new AlertDialogBuilder()
                    .setTitleResId(title)
                    .setMessageResId(message)
                    .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_cancel, null))
                    .setNeutralButton(new ButtonConfig(true, R.string.zm_qr_connect_btn_send_request_580145, () -> handleConfirm(this)))
                    .create()
                    .buildDialog(getActivity());
        }
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are filled here before createDialog reads them. Without arguments,
        // aicFeature stays 0 and createDialog returns the empty dialog.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
            aicFeature = args.getInt("aic_feature");
        }
    }
}
