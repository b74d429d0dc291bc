/*
 * Shows a prompt saying that a participant (sendId) asked for AI summary, offering close, not-now
 * and strategy-driven actions. prepareContent() stores the enable strategy and sets the title,
 * description and neutral label. createDialog() builds the three-button alert from those fields,
 * and setFeatureInfo() refreshes one that is showing. The button lambdas go through static handle*
 * methods to private actions that report to AicUniversalUiManager with feature 1 and the sender.
 * Enabling is limited to meeting account admins in conference instance type 1.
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

public class ZmAicReceiveEnableSummaryDialogFragment extends ZmAicBaseDialogFragment {
    private long sendId;
    private String title;
    /**
     * Stored by prepareContent and read by runManageAction without re-querying. The click
     * therefore follows the value from when the dialog was last built or refreshed.
     */
    private int strategy;
    private String description;
    private int buttonRes;

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo meetingApi, long sendId) {
        Bundle args = new Bundle();
        ConfInstBundles.writeConfInst(args, "conf_info", meetingApi);
        args.putLong("send_id", sendId);
        ZmAicReceiveEnableSummaryDialogFragment aicDialog=new ZmAicReceiveEnableSummaryDialogFragment();
        aicDialog.setArguments(args);
        aicDialog.show(fragmentManager,ZmAicReceiveEnableSummaryDialogFragment.class.getName());
    }

    /**
     * The handler names do not match the actions: handleEnableClick runs runManageAction, and
     * handleNotNowClick runs enableOnAccept.
     */
    public static void handleEnableClick(ZmAicReceiveEnableSummaryDialogFragment target){
        target.runManageAction();
    }

    public static void handleCloseClick(ZmAicReceiveEnableSummaryDialogFragment target){
        target.reportDismiss();
    }

    public static void handleNotNowClick(ZmAicReceiveEnableSummaryDialogFragment target){
        target.enableOnAccept();
    }

    /**
     * Reports code 5 before any check, so every user's press is reported. requestEnableSummary
     * follows only for an admin in conference instance type 1.
     */
    private void enableOnAccept() {
        AicUniversalUiManager.getInstance().sendAicRequest( 5, false, false, this.sendId, 1L, "");
        if (1 != MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType()) {
            return;
        }
        CmmUser userInfo = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (null == userInfo || !userInfo.isMeetingAccountAdmin()) {
            return;
        }
        FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).requestEnableSummary(this.meetingApi,this.sendId);
    }

    /**
     * Reports code 6 with sender and feature 1, with no checks.
     */
    private void reportDismiss(){
        AicUniversalUiManager.getInstance().sendAicRequest(6, false, false, this.sendId, 1L, "");
    }

    /**
     * Instance type and admin are checked before the code 3 report, so non-admins send nothing.
     * The strategy tests are two separate ifs, but strategy holds one value, so at most one branch
     * runs. Any value other than 1 or 2 only reports.
     */
    private void runManageAction() {
        if (1 != MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo().getConfInstType()) {
            return;
        }
        CmmUser userInfo = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (null == userInfo || !userInfo.isMeetingAccountAdmin()) {
            return;
        }
        AicUniversalUiManager.getInstance().sendAicRequest(3, false, false, this.sendId, 1L, "");

        // strategy 1: ask to enable in the meeting, 2: open the web settings
        if (this.strategy == 1) {
            ArrayList<Integer> featureList = new ArrayList<>();
            featureList.add(1);
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).enableFeatures(this.meetingApi, featureList);
        }
        if (this.strategy == 2) {
            String descriptionUrl = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getSummarySettingsUrl(this.meetingApi);
            if (StringUtils.isEmptyOrNull(descriptionUrl)) {
                return;
            }
            UiUtils.openUrl(getActivity(), descriptionUrl);
        }

    }

    /**
     * strategy is assigned before the 0/3 check. If the server returns 3, for example, this
     * returns false but leaves strategy at 3, and runManageAction would then run neither branch.
     * The title always names the sender. Strategy 1 gets single-feature text with an enable label,
     * and any other accepted value gets summary web text with an open-settings label.
     */
    private boolean prepareContent(){
        Context context = getActivity();
        if (context == null) {
            return false;
        }
        if (this.meetingApi == null) {
            return false;
        }
        this.strategy = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getEnableStrategy(this.meetingApi);
        // strategies 0 and 3 cannot be acted on
        if (this.strategy == 0 ||
                this.strategy == 3) {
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
        title = context.getString(R.string.zm_aic_plus_receive_meeting_summary_title_806694, userName);
        if (this.strategy == 1) {
            description = context.getString(R.string.zm_aic_plus_enable_single_feature_info_806694);
            buttonRes = R.string.zm_btn_enable_254512;
        }
        else {
            description = context.getString(R.string.zm_aic_plus_enable_summary_in_web_info_806694);
            buttonRes = R.string.zm_btn_open_settings_33300;
        }
        return true;
    }

    /**
     * Ignores prepareContent's result and pushes whatever title, description and buttonRes the
     * fields then hold into a CommonAlertDialog that is showing.
     */
    public void setFeatureInfo(ConfInstInfo meetingApi, long sendId) {
        this.meetingApi = meetingApi;
        this.sendId = sendId;
        prepareContent();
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
        // Falls back to the base class's empty dialog when prepareContent fails, for example with
        // no attached activity, strategy 0 or 3, or an unknown or blank-named sender.
        if (!prepareContent() || description == null || meetingApi == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog alertDialog = new AicConfDialogManager.AicAlertDialog.AlertDialogBuilder()
                        .setTitle(title)
                        .setMessage(description)
                        .setCancelable(true)
                        .setNegativeButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_not_now_87408,
                                () -> handleNotNowClick(this)))
                        .setPositiveButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_close,
                                () -> handleCloseClick(this)))
                        .setNeutralButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, buttonRes,
                                () -> handleEnableClick(this)))
                        .create().buildDialog(getActivity());
        if (alertDialog == null) {
            return createEmptyDialog();
        }
        return alertDialog;
    }

    @Override
    public @NonNull AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment;
    }

    /**
     * Restores only the meeting and sender. The feature is fixed at 1 in every call this class
     * makes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            meetingApi = ConfInstBundles.readConfInst(bundle, "conf_info");
            sendId = bundle.getLong("send_id");
        }
    }
}
