/*
 * Confirmation dialog that asks the host to turn AI Companion features off or on, for an options
 * value passed in through show(). Pressing the ask button runs a chain of checks. It needs a
 * ZMActivity host. If the user setting lacks host/co-host AI control, it shows the blocked toast
 * and stops. Otherwise it shows the request tip when the feature check for the current meeting
 * passes, and always records an interaction event. Cancel only closes the dialog.
 */
package us.zoom.aicplus.conf.dialog.internal;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.AppHelper;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicToastHelper;
import us.zoom.aicplus.conf.utils.AicPlusFeatureUtils;
import us.zoom.aicplus.conf.utils.AicPlusMeetingQuery;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAskHostTurnOffTurnOnAIDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Bundle key that show() writes and createDialog() reads back into options.
     */
    private static final String ARG_OPTIONS = "arg_options";
    private static final String TAG = "ZmAskHostTurnOffTurnOnAIDialogFragment";

    /**
     * Stays 1 when the fragment has no arguments; if arguments exist but lack the key, getInt
     * gives 0 instead.
     */
    private int options = 1;

    public ZmAskHostTurnOffTurnOnAIDialogFragment() {
        setCancelable(false);
    }

    /**
     * Each call creates a fresh instance; keeping options in the arguments Bundle lets a recreated
     * fragment read the same value.
     */
    public static void show(FragmentManager fragmentManager, int options) {
        ZmAskHostTurnOffTurnOnAIDialogFragment frag = new ZmAskHostTurnOffTurnOnAIDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_OPTIONS, options);
        frag.setArguments(args);
        frag.show(fragmentManager, ZmAskHostTurnOffTurnOnAIDialogFragment.class.getName());
    }

    private void applyAiSetting() {
        // Without a ZMActivity host, nothing happens: no toast and no tracking event.
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }
        // This early return also skips the tracking event below, so only the blocked toast is
        // seen.
        if (!ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().hasSupportControlAICompanionHostCoHost()) {
            AicToastHelper.getInstance().showHostToggleBlocked(options);
            return;
        }
        boolean checkResult = AicPlusMeetingQuery.INSTANCE
                .checkFeatureForCurrentMeeting((int) AicPlusFeatureUtils.getAiCompanionFlags(false), options);
        // The tip appears only when the check passes, but the tracking call after it runs in both
        // cases.
        if (checkResult) {
            AicToastHelper.getInstance().showRequestTips(options);
        }
        // The numeric codes are placed into the proto as given and sent as serialized bytes.
        ConfInstMgr.getInstance().getCurrentConfInst()
                .trackingMeetingInteract(
                        ConfAppProtos.MeetingInteractInfo.newBuilder()
                                .setEventSource(86)
                                .setFeatureName(62)
                                .setEventType(2)
                                .setEventName(421)
                                .setEventLocation(206)
                                .build().toByteArray());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAskHostTurnOffTurnOnAIDialogFragment;
    }

    @Override
    public Dialog createDialog(Bundle saveInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // On this path options is never read from the arguments, so it keeps its field
            // default.
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (args != null) {
            // The value read here is the one applyAiSetting() later passes to the toast and
            // feature check, so the button depends on this step having run.
            options = args.getInt(ARG_OPTIONS);
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_ask_host_turn_off_ai_ask_647125, (dialog, which) -> {
                    // Runs from the dialog's button, after createDialog() has set options.
                    applyAiSetting();
                })
                .setNegativeButton(R.string.zm_btn_cancel, null);
        builder.setCanceledOnTouchOutside(true);
        builder.setTitle(R.string.zm_aic_plus_ask_host_stop_features_806694);
        return builder.create();
    }

    private void dismissIfAllowed() {
        if (AppHelper.isMyselfHostCoHost()) {
            // Closes only while the current user is host or co-host; otherwise the dialog stays.
            dismiss();
        }
    }
}
