/*
 * Shows a prompt saying that another participant (sendId) asked to turn on an AI feature, with
 * close, enable-request and strategy-driven actions. prepareContent() checks the meeting, the
 * enable strategy, the sender and the feature type, then fills title, descriptionRes, buttonRes
 * and strategy. createDialog() builds the alert from those fields, and setFeatureInfo() reuses
 * them to relabel a dialog that is already showing. The button lambdas go through static handle*
 * methods to private actions that report to AicUniversalUiManager and call the AI settings object.
 * Enable work is limited to meeting account admins.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import unnamed.FileHelper;
import unnamed.BundleFactory;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveEnableDialogFragment extends ZmAicBaseDialogFragment {
    private static final String TAG = "ZmAicReceiveEnableDialogFragment";

    private long sendId;
    private int featureType;
    private String title;
    /**
     * Filled from getEnableStrategy by prepareContent and used only there to choose the texts. The
     * click handler reads getFeatureStrategy again instead of using this field.
     */
    private int strategy;
    /**
     * String resource ids chosen by prepareContent. buttonRes labels the neutral button, which
     * triggers runStrategyAction.
     */
    private int descriptionRes;
    private int buttonRes;

    /**
     * Passes the meeting, sender and feature type through the arguments, so onCreate can restore
     * them when the fragment is created or recreated.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo meetingApi, long sendId, int featureType) {
        Bundle args = new Bundle();
        ConfInstBundles.writeConfInst(args, "conf_info", meetingApi);
        args.putLong("send_id", sendId);
        args.putInt("aic_feature", featureType);
        ZmAicReceiveEnableDialogFragment aicDialog=new ZmAicReceiveEnableDialogFragment();
        aicDialog.setArguments(args);
        aicDialog.show(fragmentManager,ZmAicReceiveEnableDialogFragment.class.getName());
    }

    public static void handleClose(ZmAicReceiveEnableDialogFragment target){
        target.reportDismiss();
    }

    public static void handleEnable(ZmAicReceiveEnableDialogFragment target){
        target.enableFeature();
    }

    public static void handleStrategy(ZmAicReceiveEnableDialogFragment target){
        target.runStrategyAction();
    }

    /**
     * Reports request code 6 with the sender and feature type and does no admin check, so any
     * user's close is reported.
     */
    private void reportDismiss() {
        AicUniversalUiManager.getInstance().sendAicRequest(6, false, false, this.sendId, this.featureType, "");
    }

    /**
     * Reports code 5 for every user. Only a meeting account admin then issues an enable request. A
     * featureType other than 4 or 2, such as 1, falls through to requestEnableSummary.
     */
    private void enableFeature(){
        AicUniversalUiManager.getInstance().sendAicRequest(5, false, false, this.sendId, this.featureType, "");
        CmmUser userInfo =ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if ( null != userInfo && userInfo.isMeetingAccountAdmin()) {
            // feature 4: all features, 2: questions, otherwise summary
            if (this.featureType == 4) {
                FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).requestEnableFeatures(this.meetingApi,this.sendId, 96L);
            } else if (this.featureType == 2) {
                FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).requestEnableQuestions(this.meetingApi, this.sendId);
            } else {
                FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).requestEnableSummary(this.meetingApi,this.sendId);
            }
        }
    }

    /**
     * Non-admins get nothing, not even a report. The strategy is read at click time, so the action
     * follows the current value even if it changed after the dialog text was chosen.
     */
    private void runStrategyAction(){
        CmmUser userInfo = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (null == userInfo || !userInfo.isMeetingAccountAdmin()) {
            return;
        }
        int strategyTmp = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getFeatureStrategy(this.meetingApi);
        // strategies 0 and 3 cannot be acted on
        if (strategyTmp == 0
                || strategyTmp == 3) {
            LogHelper.e(TAG, BundleFactory.concat(strategyTmp, "strategy is not available: "));
            return;
        }
        // Sent only after the admin and strategy checks pass, and before branching. This means it
        // goes out for strategy 1, for strategy 2, and for any other value that is not 0 or 3.
        AicUniversalUiManager.getInstance().sendAicRequest(3, false, false, this.sendId, this.featureType, "");

        // strategy 1: ask to enable in the meeting, 2: open the web settings
        if (strategyTmp == 1) {
            // enableFeatures takes a list, and only this dialog's single featureType is put in it.
            ArrayList<Integer> featureList = new ArrayList<>();
            featureList.add(this.featureType);
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).enableFeatures(this.meetingApi, featureList);
            return;
        }
        // A strategy that passed the 0/3 check but is neither 1 nor 2 stops here, after the code 3
        // report.
        if (strategyTmp != 2) {
            return;
        }
        String descriptionUrl;
        // Feature 2 uses the questions URL and feature 1 the summary URL. Any other type, such as
        // 4, uses the general settings URL. A null or empty URL opens nothing.
        if (this.featureType == 2) {
            descriptionUrl = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getQuestionsSettingsUrl(this.meetingApi);
        } else if (this.featureType == 1) {
            descriptionUrl = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getSummarySettingsUrl(this.meetingApi);
        } else {
            descriptionUrl = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getSettingsUrl(this.meetingApi);
        }
        if (!StringUtils.isEmptyOrNull(descriptionUrl)) {
            UiUtils.openUrl(getActivity(), descriptionUrl);
        }
    }

    /**
     * Returns false when any of these holds: there is no front activity or meeting, the strategy
     * is 0 or 3, the sender is unknown or has a blank screen name, or the featureType is not 1, 2
     * or 4. strategy is stored before its check, but title and the resource ids change only after
     * every check passes. The context comes from ZMActivity.getFrontActivity(), not getActivity(),
     * so this does not depend on the fragment being attached.
     */
    private boolean prepareContent(){
        String titleTmp;

        Context context = ZMActivity.getFrontActivity();
        if (context == null) {
            return false;
        }
        if (meetingApi == null) {
            return false;
        }
        strategy = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getEnableStrategy(this.meetingApi);
        if (strategy == 0 ||
                strategy == 3) {
            return false;
        }
        CmmUser cmmUser = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(this.sendId);
        if (cmmUser == null) {
            return false;
        }
        String userName = cmmUser.getScreenName();
        if (StringUtils.isEmptyOrNull(userName)) {
            return false;
        }
        if (this.featureType == 2) {
            titleTmp = context.getString(R.string.zm_aic_plus_receive_meeting_questions_title_806694, userName);
        } else if (this.featureType == 4) {
            titleTmp = context.getString(R.string.zm_aic_plus_receive_meeting_all_title_806694, userName);
        } else if (this.featureType == 1) {
            titleTmp = context.getString(R.string.zm_aic_plus_turn_on_features_title_name_806694, userName);
        } else {
            return false;
        }
        title = titleTmp;

        // Strategy 1 gets in-meeting texts: feature 4 uses the multi-feature description and any
        // other feature the single-feature one. Every other strategy that got past the 0/3 check,
        // such as 2, gets web-settings texts and an open-settings label.
        if (strategy == 1) {
            if (this.featureType == 4) {
                descriptionRes = R.string.zm_aic_plus_enable_info_806694;
            } else {
                descriptionRes = R.string.zm_aic_plus_enable_single_feature_info_806694;
            }
            buttonRes = R.string.zm_btn_enable_254512;
        }
        else {
            if (this.featureType == 2) {
                descriptionRes = R.string.zm_aic_plus_enable_questions_in_web_info_806694;
            } else {
                descriptionRes = R.string.zm_aic_plus_enable_in_web_info_806694;
            }
            buttonRes = R.string.zm_btn_open_settings_33300;
        }
        return true;
    }

    /**
     * Retargets this fragment: the fields are overwritten first. Only when prepareContent succeeds
     * and the live dialog is a CommonAlertDialog with an activity are the title, message and
     * neutral label replaced in place. Otherwise the fields hold the new values but the visible
     * text is left unchanged.
     */
    public void setFeatureInfo(ConfInstInfo meetingApi, long sendId, int featureType) {
        this.meetingApi = meetingApi;
        this.sendId = sendId;
        this.featureType = featureType;
        if (prepareContent()) {
            Dialog dialog = getDialog();
            if (dialog instanceof CommonAlertDialog) {
                Context context = getActivity();
                if (null != context) {
                    CommonAlertDialog alertDialog = (CommonAlertDialog)dialog;
                    alertDialog.updateTitle(title);
                    alertDialog.updateMessage(context.getString(descriptionRes));
                    // -3 equals Android's DialogInterface.BUTTON_NEUTRAL value, so this targets
                    // the neutral button, whose label buttonRes supplies.
                    TextView btnView = alertDialog.getButton(-3);
                    if (null != btnView) {
                        btnView.setText(context.getString(buttonRes));
                    }
                }
            }
        }
    }

    @Override
    public @NonNull Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // prepareContent already returns false for a null meetingApi. On any failure the base
        // class's empty dialog is shown.
        if (!prepareContent() || meetingApi == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog alertDialog = new AicConfDialogManager.AicAlertDialog.AlertDialogBuilder()
                    .setTitle(title)
                    .setMessageResId(descriptionRes)
                    .setCancelable(true)
                    .setPositiveButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_close,
                            () -> handleClose(this)))
                    .setNegativeButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_not_now_87408,
                            () -> handleEnable(this)))
                    .setNeutralButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, buttonRes,
                            () -> handleStrategy(this)))
                    .create().buildDialog(getActivity());
        if (alertDialog == null) {
            return createEmptyDialog();
        }
        return alertDialog;
    }

    @Override
    public @NonNull AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableDialogFragment;
    }

    /**
     * Restores only the meeting, sender and feature. The title and resource ids are rebuilt by
     * prepareContent when createDialog runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            meetingApi = ConfInstBundles.readConfInst(bundle, "conf_info");
            sendId = bundle.getLong("send_id");
            featureType = bundle.getInt("aic_feature");
        }
    }
}
