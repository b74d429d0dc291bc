/*
 * Asks the user to confirm starting one AI Companion feature and starts it once confirmed. show
 * stores the conference info and feature code in the arguments, onCreate restores them, and
 * createDialog picks a meeting or webinar title for feature 1, 2 or 4. The Start button goes
 * through confirmStart to startFeature, which passes the single feature to the AI settings, while
 * Cancel has no action of its own.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import unnamed.FileHelper;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.videomeetings.R;

/**
 * Dialog to enable/start options:
 * 1. start all features.
 * 2. start summary.
 * 3. start questions.
 */
public class ZmAicTurnOnAIFeatureDialogFragment extends ZmAicBaseDialogFragment {

    private static final String LOG_TAG = "ZmAicEnableAicDialogFragment";
    private int aicFeature;

    /**
     * Both values live in the arguments so they are restored after recreation; the class name
     * serves as the tag.
     */
    public static void show(
            @NonNull FragmentManager fm, @NonNull ConfInstInfo confInstInfo, int aicFeature) {
        Bundle args = new Bundle();
        ConfInstBundles.writeConfInst(args, "conf_info", confInstInfo);
        args.putInt("aic_feature", aicFeature);

        var f = new ZmAicTurnOnAIFeatureDialogFragment();
        f.setArguments(args);
        f.show(fm, ZmAicTurnOnAIFeatureDialogFragment.class.getName());
    }

    /**
     * Static bridge that the Start callback uses to reach the private startFeature.
     */
    public static void confirmStart(ZmAicTurnOnAIFeatureDialogFragment dialog) {
        dialog.startFeature();
    }

    private void startFeature() {
        // The settings API takes a list, so the one feature code is wrapped; summary, for example,
        // gives [1].
        ArrayList<Integer> features = new ArrayList<>();
        features.add(aicFeature);

        FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).startFeatures(this.meetingApi, features);
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOnAIFeatureDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that meetingApi and aicFeature are ready before createDialog; without the
        // feature key aicFeature stays 0.
        Bundle args = this.getArguments();
        if (args != null) {
            meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
            aicFeature = args.getInt("aic_feature");
        }
    }

    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        int titleRes;

        // Without conference info there is nothing to start, so an empty dialog is returned.
        if (this.meetingApi == null) {
            return createEmptyDialog();
        }

        boolean isWebinar = ConfHelper2.isWebinar();

        // feature 1: summary, 2: questions, 4: all features
        if (this.aicFeature == 2) {
            titleRes = isWebinar ? R.string.zm_aic_plus_webinar_start_questions_title_793510 : R.string.zm_aic_plus_start_questions_dlg_806694;
        } else if (this.aicFeature == 1) {
            titleRes = isWebinar ? R.string.zm_aic_plus_webinar_start_summary_title_793510 : R.string.zm_aic_plus_start_summary_dlg_806694;
        } else if (this.aicFeature == 4) {
            titleRes = isWebinar ? R.string.zm_aic_plus_webinar_start_all_features_title_793510 : R.string.zm_aic_plus_start_all_dlg_806694;
        } else {
            // Any other code, including 0 from missing arguments, yields an empty dialog.
            return createEmptyDialog();
        }

        AlertDialogBuilder builder = new AlertDialogBuilder();
        // Unlike the enable dialog, this one shows only a title with no message; Cancel has no
        // action and Start calls confirmStart.
        builder.setTitleResId(titleRes).setPositiveButton(
                new ButtonConfig(true, R.string.zm_btn_cancel, null)).setNeutralButton(
                new ButtonConfig(true, R.string.zm_btn_start, () -> confirmStart(this)));

        var alertDialog = builder.create();

        return alertDialog.buildDialog(getActivity());
    }
}
