/*
 * Shows a confirmation dialog that lets the user turn on one AI Companion feature, named by an int
 * code, and then carries out that choice. show packs the conference info and feature code into the
 * fragment arguments, and onCreate reads them back before createDialog runs. createDialog asks the
 * AI settings for an enable strategy and picks the title, message and button text from the feature
 * and strategy pair. The action button passes the strategy back into performAction, so strategy 1
 * enables the feature inside the meeting and strategy 2 opens the matching web settings page.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import unnamed.FileHelper;
import unnamed.BundleFactory;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.AlertDialogBuilder;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager.AicAlertDialog.ButtonConfig;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * Dialog to enable AI Companion features (all features, summary or questions),
 * either directly in the meeting or by opening the web settings.
 */
public class ZmAicEnableAicDialogFragment extends ZmAicBaseDialogFragment {

    private static final String LOG_TAG = "ZmAicEnableAicDialogFragment";
    private int aicFeature;

    /**
     * Both values travel in the arguments bundle so they are restored if the fragment is
     * recreated; the class name serves as the fragment tag.
     */
    public static void show(
            @NonNull FragmentManager fm, @NonNull ConfInstInfo confInstInfo, int aicFeature) {
        Bundle args = new Bundle();
        ConfInstBundles.writeConfInst(args, "conf_info", confInstInfo);
        args.putInt("aic_feature", aicFeature);

        var f = new ZmAicEnableAicDialogFragment();
        f.setArguments(args);
        f.show(fm, ZmAicEnableAicDialogFragment.class.getName());
    }

    /**
     * Static entry point that the button callback uses to reach the private performAction on a
     * given instance.
     */
    public static void performActionFromOutside(ZmAicEnableAicDialogFragment dialog, int action) {
        dialog.performAction(action);
    }

    /**
     * Receives the enable strategy from createDialog as the action code, so it is 1 or 2 whenever
     * a real dialog was built.
     */
    private void performAction(int action) {
        // 1: enable in the meeting, otherwise open the settings page on the web
        if (action == 1) {
            // The settings call takes a list, so the single feature is wrapped; feature 1, for
            // example, becomes the list [1].
            ArrayList<Integer> features = new ArrayList<>();
            features.add(aicFeature);

            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).enableFeatures(this.meetingApi, features);
            // After enabling, a request of type 3 carrying the feature code is also sent through
            // AicUniversalUiManager.
            AicUniversalUiManager.getInstance().sendAicRequest(3, false, true, 0L, aicFeature, "");
        } else {
            // Each feature code has its own settings URL; a code other than 4, 2 or 1 leaves url
            // null.
            String url = null;
            if (aicFeature == 4) {
                url = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getAllFeaturesUrl(this.meetingApi);
            } else if (aicFeature == 2) {
                url = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getQuestionsUrl(this.meetingApi);
            } else if (aicFeature == 1) {
                url = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getSummaryUrl(this.meetingApi);
            }
            // A null or empty URL ends the action without opening anything.
            if (StringUtils.isEmptyOrNull(url)) {
                return;
            }
            UiUtils.openUrl(this.getActivity(), url);
        }
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicEnableAicDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so meetingApi and aicFeature are set before createDialog;
        // without the feature key aicFeature stays 0, which createDialog turns into an empty
        // dialog.
        Bundle args = this.getArguments();
        if (args != null) {
            meetingApi = ConfInstBundles.readConfInst(args, "conf_info");
            aicFeature = args.getInt("aic_feature");
        }
    }

    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // Zero marks a resource not yet chosen; if any of the three is still zero after the
        // feature checks, an empty dialog is returned.
        int titleRes = 0;
        int msgRes = 0;
        int buttonRes = 0;

        if (this.meetingApi == null) {
            return createEmptyDialog();
        }

        int strategy = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getEnableStrategy(this.meetingApi);

        // Only strategies 1 and 2 can lead to a real dialog; 0 and 3 are logged and replaced by an
        // empty dialog, and any other value falls through to the zero check below.
        if (strategy == 0 || strategy == 3) {
            LogHelper.e(LOG_TAG, BundleFactory.concat(strategy, "strategy is not available: "));
            return createEmptyDialog();
        }

        // feature 1: summary, 2: questions, 4: all features
        if (this.aicFeature == 2) {
            if (strategy == 1) {
                titleRes = R.string.zm_aic_plus_enable_questions_title_806694;
                msgRes = R.string.zm_aic_plus_enable_single_feature_info_806694;
                buttonRes = R.string.zm_btn_enable_254512;
            } else if (strategy == 2) {
                titleRes = R.string.zm_aic_plus_enable_questions_title_806694;
                msgRes = R.string.zm_aic_plus_enable_questions_in_web_info_806694;
                buttonRes = R.string.zm_btn_open_settings_33300;
            }
        } else if (this.aicFeature == 1) {
            if (strategy == 1) {
                titleRes = R.string.zm_aic_plus_enable_summary_title_806694;
                msgRes = R.string.zm_aic_plus_enable_single_feature_info_806694;
                buttonRes = R.string.zm_btn_enable_254512;
            } else if (strategy == 2) {
                titleRes = R.string.zm_aic_plus_enable_summary_title_806694;
                msgRes = R.string.zm_aic_plus_enable_summary_in_web_info_806694;
                buttonRes = R.string.zm_btn_open_settings_33300;
            }
        } else if (this.aicFeature == 4) {
            if (strategy == 1) {
                titleRes = R.string.zm_aic_plus_enable_title_806694;
                msgRes = R.string.zm_aic_plus_enable_info_806694;
                buttonRes = R.string.zm_btn_enable_254512;
            } else if (strategy == 2) {
                titleRes = R.string.zm_aic_plus_enable_title_806694;
                msgRes = R.string.zm_aic_plus_enable_in_web_info_806694;
                buttonRes = R.string.zm_btn_open_settings_33300;
            }
        }

        // Catches feature codes other than 1, 2 or 4 and strategies other than 1 or 2, for example
        // feature 2 with strategy 5.
        if (titleRes == 0 || msgRes == 0 || buttonRes == 0) {
            return createEmptyDialog();
        }

        AlertDialogBuilder builder = new AlertDialogBuilder();
        // Cancel sits in the positive slot with no action; the neutral button carries the
        // feature-specific label and hands the strategy to performAction, so strategy 2 with
        // feature 1 opens the summary settings URL.
        builder.setTitleResId(titleRes).setMessageResId(msgRes).setPositiveButton(
                new ButtonConfig(true, R.string.zm_btn_cancel, null)).setNeutralButton(
                new ButtonConfig(true, buttonRes, () ->
                        ZmAicEnableAicDialogFragment.performActionFromOutside(this, strategy)));

        var alertDialog = builder.create();

        return alertDialog.buildDialog(getActivity());
    }
}
