/*
 * Dialog that asks the host to turn on the AI summary and questions features together. showConfirm
 * stores the meeting info, and onCreate reads it back into meetingApi. On confirm, requestTurnOn
 * checks that a host or co-host is present and supports AI control. It then builds the feature
 * list, which also shows the matching toast, and passes the list with the meeting info to AI
 * settings.
 */
package us.zoom.aicplus.conf.dialog.request;

import unnamed.FileHelper;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicToastHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.videomeetings.R;

public class ZmAicRequestTurnOnAIFeaturesDialogFragment extends ZmAicBaseDialogFragment {
    public static void showConfirm(FragmentManager fragmentManager, ConfInstInfo info) {
        Bundle arg = new Bundle();
        ConfInstBundles.writeConfInst(arg, "conf_info", info);
        ZmAicRequestTurnOnAIFeaturesDialogFragment dialog = new ZmAicRequestTurnOnAIFeaturesDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fragmentManager, ZmAicRequestTurnOnAIFeaturesDialogFragment.class.getName());
    }

    public static void handleConfirm(ZmAicRequestTurnOnAIFeaturesDialogFragment dialog) {
        dialog.requestTurnOn();
    }

    /**
     * Picks one code from which features are available but not yet enabled, and shows the matching
     * toast as a side effect. Both needed gives 4 with request tips (2). Only summary gives 1 with
     * the summary tip. Only questions gives 2 with the questions tip. Neither gives an empty list
     * and no toast.
     */
    private ArrayList<Integer> collectFeatures() {
        boolean needSummary = ConfHelper2.isSummaryAvailable() && !ConfHelper2.isSummaryEnabled();
        boolean needQuestions = ConfHelper2.isQuestionsAvailable() && !ConfHelper2.isQuestionsEnabled();
        ArrayList<Integer> features = new ArrayList<>();
        if (needSummary) {
            if (needQuestions) {
                // Both needed are sent as the single combined code 4, not as 1 and 2 separately.
                features.add(4);
                AicToastHelper.getInstance().showRequestTips(2);
            } else {
                features.add(1);
                AicToastHelper.getInstance().showRequestSummaryTips();
            }
        } else if (needQuestions) {
            features.add(2);
            AicToastHelper.getInstance().showQuestionsTips();
        }
        return features;
    }

    /**
     * The two checks run in order, and each failure shows its own message and returns before any
     * features are collected or toasts shown.
     */
    private void requestTurnOn() {
        if (!ZmCmmUserMultiHelper.getInstance().hasHostCoHostInMeeting()) {
            // The message depends on webinar mode. The second check runs only when a host or
            // co-host is present.
            AicConfDialogManager.getInstance().showMessage(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_cannot_start_host_793510 : R.string.zm_aic_plus_need_admin_for_ai_806694);
            return;
        }
        if (!ZmCmmUserMultiHelper.getInstance().hasSupportControlAICompanionHostCoHost()) {
            AicConfDialogManager.getInstance().showMessage(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
            return;
        }
        // Collected before meetingApi is checked, so with no stored meeting info the toast still
        // appears but no request is sent.
        ArrayList<Integer> features = collectFeatures();
        if (meetingApi != null) {
            ConfInstInfo confInstInfo = meetingApi;
            // The list is passed even when it is empty, as when both features are already enabled.
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).turnOnFeatures(confInstInfo, features);
        }
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // The title is fixed, while the message switches on webinar mode. The neutral lambda
        // captures this fragment so that requestTurnOn can read meetingApi.
        return new AlertDialogBuilder()
                .setTitleResId(R.string.zm_aic_plus_turn_on_all_features_806694)
                .setMessageResId(ConfHelper2.isWebinar() ? R.string.zm_aic_plus_webinar_request_access_qustions_content_793510 : R.string.zm_aic_plus_request_access_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_not_now_87408, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, () -> handleConfirm(this)))
                .create()
                .buildDialog(getActivity());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestTurnOnAIFeaturesDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills meetingApi before any button can be pressed. Without arguments it is not set here,
        // and the turn-on request is then skipped.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
        }
    }
}
