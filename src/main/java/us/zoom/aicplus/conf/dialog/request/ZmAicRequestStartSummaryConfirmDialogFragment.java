/*
 * Dialog that asks the host to start an AI summary. It takes no arguments. Its neutral button
 * calls a static handler that checks the feature for the current meeting through
 * AicPlusMeetingQuery and shows the summary tip when that check returns true. The cancel button
 * carries no action.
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

public class ZmAicRequestStartSummaryConfirmDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * The bundle is attached empty, and no value is read back from it.
     */
    public static void showConfirm(FragmentManager fragmentManager) {
        Bundle arg = new Bundle();
        ZmAicRequestStartSummaryConfirmDialogFragment dialog = new ZmAicRequestStartSummaryConfirmDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fragmentManager, ZmAicRequestStartSummaryConfirmDialogFragment.class.getName());
    }

    /**
     * Static handler, so the button reference holds no fragment instance and depends only on
     * meeting state.
     */
    public static void handleConfirm() {
        confirmSummaryStart();
    }

    private static void confirmSummaryStart() {
        // Same call pattern as the questions dialog but with 32 instead of 64. A false result
        // shows nothing.
        if (AicPlusMeetingQuery.INSTANCE.checkFeatureForCurrentMeeting(32, 2)) {
            AicToastHelper.getInstance().showRequestSummaryTips();
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // Sets only a title, chosen by webinar mode, and no message, unlike the questions and
        // access dialogs.
        return new AlertDialogBuilder()
                .setTitleResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_start_summary_title_793510 : R.string.zm_aic_plus_ask_host_start_summary_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_cancel, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, ZmAicRequestStartSummaryConfirmDialogFragment::handleConfirm))
                .create()
                .buildDialog(getActivity());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestStartSummaryConfirmDialogFragment;
    }
}
