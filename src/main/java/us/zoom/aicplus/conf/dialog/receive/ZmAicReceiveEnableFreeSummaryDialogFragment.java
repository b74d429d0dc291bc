/*
 * Shows a prompt about AI summary, either answering another participant's request (fromRequest) or
 * offering a free trial. loadContent() picks the title, description and neutral-button label,
 * preferring text from getFreeTrialInfo over built-in strings when it is present. createDialog()
 * builds a two-button alert from those fields, and setFeatureInfo() refreshes one that is showing.
 * The positive button acts only in the request case, for an admin, in conference instance type 1.
 * The neutral button enables summary or opens its settings page, depending on the enable strategy.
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
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveEnableFreeSummaryDialogFragment extends ZmAicBaseDialogFragment {
    private String title;
    private String description;
    private int buttonRes;
    private long sendId;
    private boolean fromRequest;

    /**
     * A fragment created without arguments keeps fromRequest false, so it shows the free-trial
     * variant and its positive button does nothing.
     */
    public ZmAicReceiveEnableFreeSummaryDialogFragment() {
        fromRequest = false;
    }

    /**
     * fromRequest travels in the arguments because it controls both the text that loadContent
     * picks and whether the positive button does anything.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo meetingApi, long sendId, boolean fromRequest) {
        Bundle args = new Bundle();
        ConfInstBundles.writeConfInst(args, "conf_info", meetingApi);
        args.putLong("send_id", sendId);
        args.putBoolean("from_request", fromRequest);
        ZmAicReceiveEnableFreeSummaryDialogFragment aicDialog=new ZmAicReceiveEnableFreeSummaryDialogFragment();
        aicDialog.setArguments(args);
        aicDialog.show(fragmentManager,ZmAicReceiveEnableFreeSummaryDialogFragment.class.getName());
    }

    public static void handleEnableClick(ZmAicReceiveEnableFreeSummaryDialogFragment target){
        target.enableIfAdmin();
    }

    public static void handleTryClick(ZmAicReceiveEnableFreeSummaryDialogFragment target){
        target.handleEnableStatus();
    }

    /**
     * Reached from the "maybe later" positive button. It returns silently unless every condition
     * holds: the dialog came from a request, the current conference instance type is 1, the local
     * user is a meeting account admin, and meetingApi is set. Only then does it call
     * requestEnableSummary with sendId.
     */
    private void enableIfAdmin() {
        if (!this.fromRequest) {
            return;
        }
        if (1 != MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType()) {
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (myself == null || !myself.isMeetingAccountAdmin()) {
            return;
        }
        if (this.meetingApi != null) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).requestEnableSummary(this.meetingApi, this.sendId);
        }
    }

    /**
     * The admin and meeting checks come first, and the strategy is read at click time. Strategy 1
     * enables feature 1 alone and then reports code 3, with true as the third argument, sender 0
     * and feature 1. Strategy 2 opens the summary settings URL when it is non-empty and sends no
     * report. Any other value does nothing.
     */
    private void handleEnableStatus() {
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (myself == null || !myself.isMeetingAccountAdmin()) {
            return;
        }
        if (this.meetingApi == null) {
            return;
        }
        int strategy = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getEnableStrategy(this.meetingApi);
        // strategies 0 and 3 cannot be acted on
        if (strategy == 0 ||
                strategy == 3) {
            return;
        }
        // strategy 1: ask to enable in the meeting, 2: open the web settings
        if (strategy == 1) {
            ArrayList<Integer> featureList = new ArrayList<>();
            featureList.add(1);
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).enableFeatures(this.meetingApi, featureList);
            AicUniversalUiManager.getInstance().sendAicRequest(3, false, true, 0L, 1L, "");
            return;
        }
        if (strategy != 2) {
            return;
        }
        String descriptionUrl = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getSummarySettingsUrl(this.meetingApi);
        if (StringUtils.isEmptyOrNull(descriptionUrl)) {
            return;
        }
        UiUtils.openUrl(getActivity(), descriptionUrl);
    }

    /**
     * The result of loadContent is ignored, so the dialog is updated with whatever title,
     * description and buttonRes the fields hold afterwards. On failure those are the earlier
     * values.
     */
    public void setFeatureInfo(ConfInstInfo meetingApi, long sendId, boolean fromRequest) {
        this.meetingApi = meetingApi;
        this.sendId = sendId;
        this.fromRequest = fromRequest;
        loadContent();
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog) {
            Context context = getActivity();
            if (null != context) {
                CommonAlertDialog alertDialog = (CommonAlertDialog)dialog;
                alertDialog.updateTitle(title);
                alertDialog.updateMessage(description);
                TextView btnView = alertDialog.getButton(-3);
                if (null != btnView) {
                    btnView.setText(context.getString(buttonRes));
                }
            }
        }
    }

    @Override
    public @NonNull Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // A failed load, meaning no attached activity, no meeting, or an unknown or blank-named
        // sender in the request case, gives the base class's empty dialog.
        if (!loadContent() || description == null || title == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog alertDialog = new AicConfDialogManager.AicAlertDialog.AlertDialogBuilder()
                        .setTitle(title)
                        .setMessage(description)
                        .setPositiveButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_maybe_later_806694,
                                () -> handleEnableClick(this)))
                        .setNeutralButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, buttonRes,
                                () -> handleTryClick(this)))
                        .create().buildDialog(getActivity());
        if (alertDialog == null) {
            return createEmptyDialog();
        }
        return alertDialog;
    }

    @Override
    public @NonNull AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment;
    }

    /**
     * Needs an attached activity (getActivity) and a meeting. trialInfo may be null, and each
     * branch tests for that. In the request case a missing sender or a blank screen name fails the
     * load. Otherwise the title is the trial's enable-feature title when non-empty, else the
     * built-in one. For example, fromRequest false with an empty trial title gives the built-in
     * title.
     */
    public boolean loadContent() {
        Context context = getActivity();
        if (context == null) {
            return false;
        }
        if (this.meetingApi == null) {
            return false;
        }
        ConfAppProtos.AIFreeTrialInfo trialInfo = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getFreeTrialInfo(this.meetingApi);
        if (this.fromRequest) {
            CmmUser cmmUser = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(this.sendId);
            if (cmmUser == null) {
                return false;
            }
            String userName = cmmUser.getScreenName();
            if (StringUtils.isEmptyOrNull(userName)) {
                return false;
            }
            title = context.getString(R.string.zm_aic_plus_receive_meeting_summary_title_806694, userName);
        } else if (trialInfo == null || StringUtils.isEmptyOrNull(trialInfo.getEnableFeatureTitle())) {
            title = context.getString(R.string.zm_aic_plus_enable_free_summary_dlg_title_806694);
        } else {
            title = trialInfo.getEnableFeatureTitle();
        }
        // The description uses the same trial-first rule whatever fromRequest is, so even a
        // request prompt can show the trial's description text.
        if (trialInfo == null || StringUtils.isEmptyOrNull(trialInfo.getEnableFeatureDescription())) {
            description = context.getString(R.string.zm_aic_plus_enable_free_summary_dlg_desc_806694);
        } else {
            description = trialInfo.getEnableFeatureDescription();
        }
        // The request variant labels the neutral button "enable" and the free-trial variant "try
        // it now". The click goes to handleEnableStatus either way.
        buttonRes = this.fromRequest
                ? R.string.zm_btn_enable_254512
                : R.string.zm_try_it_now_806694;
        return true;
    }

    /**
     * Restores the meeting, sender and fromRequest. The texts are filled later by loadContent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            meetingApi = ConfInstBundles.readConfInst(bundle, "conf_info");
            sendId = bundle.getLong("send_id");
            fromRequest = bundle.getBoolean("from_request");
        }
    }
}
