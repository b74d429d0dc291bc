/*
 * Dialog that asks the host to turn off AI features. The neutral button runs a static handler. If
 * host and co-host control of the AI features is not supported, the handler shows a blocked toast
 * and stops. Otherwise it checks the feature flags for the current meeting, shows request tips on
 * success, and records a meeting-interaction tracking event.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicToastHelper;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.aicplus.conf.utils.AicPlusMeetingQuery;
import us.zoom.videomeetings.R;

public class ZmAicRequestTurnOffAIFeatureDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * The bundle is attached empty, and no value is read back from it.
     */
    public static void showConfirm(FragmentManager fragmentManager) {
        Bundle arg = new Bundle();
        ZmAicRequestTurnOffAIFeatureDialogFragment dialog = new ZmAicRequestTurnOffAIFeatureDialogFragment();
        dialog.setArguments(arg);
        dialog.show(fragmentManager, ZmAicRequestTurnOffAIFeatureDialogFragment.class.getName());
    }

    public static void handleConfirm() {
        confirmTurnOff();
    }

    private static void confirmTurnOff() {
        // Early exit: when control is unsupported, only the blocked toast (code 1) is shown, and
        // neither the request check nor the tracking event runs.
        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().hasSupportControlAICompanionHostCoHost()) {
            AicToastHelper.getInstance().showHostToggleBlocked(1);
            return;
        }
        // The flags from getAiCompanionFlags(false) are cast to int, so only their low 32 bits
        // reach the check. The tip appears only when the check returns true.
        if (AicPlusMeetingQuery.INSTANCE.checkFeatureForCurrentMeeting((int) AicPlusFeatureUtils.getAiCompanionFlags(false), 1)) {
            AicToastHelper.getInstance().showRequestTips(1);
        }
        // Built and sent whether or not the check above succeeded, provided the early return did
        // not occur. The fixed codes are passed through unchanged.
        ConfAppProtos.MeetingInteractInfo communityInfo = (ConfAppProtos.MeetingInteractInfo) ConfAppProtos.MeetingInteractInfo.newBuilder().setEventSource(86).setFeatureName(62).setEventType(2).setEventName(421).setEventLocation(206).build();
        // The event is handed to the current conference instance as serialized protobuf bytes.
        ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingInteract(communityInfo.toByteArray());
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // Title only, no message. The neutral button confirms without a fragment reference.
        return new AlertDialogBuilder()
                .setTitleResId(R.string.zm_aic_plus_ask_turn_off_features_806694)
                .setPositiveButton(new ButtonConfig(true, R.string.zm_btn_cancel, null))
                .setNeutralButton(new ButtonConfig(true, R.string.zm_ask_host_turn_off_ai_ask_647125, ZmAicRequestTurnOffAIFeatureDialogFragment::handleConfirm))
                .create()
                .buildDialog(getActivity());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestTurnOffAIFeatureDialogFragment;
    }
}
