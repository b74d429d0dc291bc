/*
 * Dialog that asks the host to start AI questions. It takes no arguments. Its neutral button calls
 * a static handler that sends a feature check for the current meeting through AicPlusMeetingQuery
 * and shows the questions tip when that check returns true. The positive button carries no action.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicToastHelper;
import us.zoom.aicplus.conf.utils.AicPlusMeetingQuery;
import us.zoom.videomeetings.R;

public class ZmAicRequestStartQueryConfirmDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * The empty bundle is still attached as arguments, although no value is read back from it.
     */
    public static void showConfirm(FragmentManager fragmentManager) {
        Bundle arg = new Bundle();
        ZmAicRequestStartQueryConfirmDialogFragment dialog = new ZmAicRequestStartQueryConfirmDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fragmentManager, ZmAicRequestStartQueryConfirmDialogFragment.class.getName());
    }

    /**
     * Static handler, so the button reference holds no fragment instance and works from meeting
     * state alone.
     */
    public static void handleConfirm() {
        confirmQueryStart();
    }

    private static void confirmQueryStart() {
        // Checks with values 64 and 2. The tip appears only on a true result, and nothing else
        // happens on false.
        if (AicPlusMeetingQuery.INSTANCE.checkFeatureForCurrentMeeting(64, 2)) {
            AicToastHelper.getInstance().showQuestionsTips();
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // Uses the same webinar-dependent title and message pair as the access-query dialog, but
        // the neutral button goes to the static question-start handler.
        return new AlertDialogBuilder()
                .setTitleResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_793510 : R.string.zm_aic_plus_ask_host_to_start_806694)
                .setMessageResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_content_793510 : R.string.zm_aic_plus_request_access_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_not_now_87408, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, ZmAicRequestStartQueryConfirmDialogFragment::handleConfirm))
                .create()
                .buildDialog(getActivity());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestStartQueryConfirmDialogFragment;
    }
}
