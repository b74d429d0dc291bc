/*
 * Shows one of twelve alerts about opening a whiteboard, chosen by the type code that show stores
 * in the fragment arguments. onCreateDialog maps the code to a message: types 1 and 3 get Continue
 * and Cancel buttons, all others a single OK. Type 6 also checks for a breakout meeting, and an
 * unknown code is reported and replaced by an empty dialog. onCreateView binds the activity-scoped
 * WbTipViewModel, whose hideTip the Continue button calls. Instances are found and dismissed by a
 * fixed tag.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmOpenWhiteboardTipDialog extends ZMDialogFragment {
    /**
     * Argument key holding the type code; the TYPE_ constants below are the values the switch in
     * onCreateDialog handles.
     */
    private static final String DIALOG_TYPE_KEY = "KEY_DIALOG_TYPE";
    public static final int TYPE_BAN_SHARE = 7;
    public static final int TYPE_HOST_DISABLE_WEB_WB = 9;
    public static final int TYPE_HOST_SHARE_WB_TO_STOP_DOCS = 12;
    public static final int TYPE_NONHOST_SHARE_WB_WHILE_SHARING = 11;
    public static final int TYPE_PROCTORING_MODE = 10;
    public static final int TYPE_SHARE_BO_TO_WB = 8;
    public static final int TYPE_SHARE_TO_WB_HOST = 1;
    public static final int TYPE_SHARE_TO_WB_NON_HOST = 2;
    public static final int TYPE_WB_SHARE_RECEIVE = 6;
    public static final int TYPE_WB_TO_SHARE_NON_HOST = 5;
    public static final int TYPE_WB_TO_WB_HOST = 3;
    public static final int TYPE_WB_TO_WB_NON_HOST = 4;
    private static final String TAG = "ZmOpenWhiteboardTipDialog";
    private WbTipViewModel viewModel;

    public static void show(FragmentActivity fragmentActivity, int i) {
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // Nothing is shown when shouldShow refuses for this tag.
        if (!ZMDialogFragment.shouldShow(supportFragmentManager, TAG, (String) null)) {
            return;
        }
        Bundle create = new Bundle();
        create.putInt(DIALOG_TYPE_KEY, i);
        ZmOpenWhiteboardTipDialog zmOpenWhiteboardTipDialog = new ZmOpenWhiteboardTipDialog();
        zmOpenWhiteboardTipDialog.setArguments(create);
        // showNow commits synchronously, so the dialog is attached when show returns.
        zmOpenWhiteboardTipDialog.showNow(supportFragmentManager, TAG);
    }

    private CommonAlertDialog createOkDialog(Activity activity, String str) {
        // Cancelable, and its OK button has no listener, so it only closes the alert.
        return new CommonAlertDialog.Builder(activity).setMessage((CharSequence) str).setCancelable(true).setPositiveButton(R.string.zm_btn_ok, (DialogInterface.OnClickListener) null).create();
    }

    @Override
    public void dismiss() {
        // Dismissal goes through the base class's finishFragment(false) rather than
        // DialogFragment.dismiss.
        finishFragment(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        // Without an activity or arguments there is nothing to build, so an empty dialog is
        // returned.
        if (activity == null || arguments == null) {
            return createEmptyDialog();
        }
        // getInt yields 0 when the key is absent; 0 matches no case, so such a dialog ends in the
        // error report below.
        int i = arguments.getInt(DIALOG_TYPE_KEY);
        LogHelper.info(TAG, "open type=%s", Integer.valueOf(i));
        CommonAlertDialog commonAlertDialog = null;
        switch (i) {
            case 1:
                // Types 1 and 3 are the only ones that ask for confirmation; their Continue button
                // triggers hideTip.
                commonAlertDialog = createContinueDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_share_to_wb_host_296308));
                break;
            case 2:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_share_to_wb_non_host_296308));
                break;
            case 3:
                commonAlertDialog = createContinueDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_wb_to_wb_host_296308));
                break;
            case 4:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_wb_to_wb_non_host_296308));
                break;
            case 5:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_wb_to_share_non_host_296308));
                break;
            case 6:
                // In a breakout room a different message is shown.
                boolean i2 = MeetingSdkMgr.INSTANCE.getServiceContainer().getBo().getBoJavaHelper().isInBoMeeting();
                // The check runs each time the dialog is created, so a recreated dialog reflects
                // the current breakout state.
                if (i2) {
                    commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_wb_share_receive_share_bo_370523));
                    break;
                } else {
                    commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_wb_share_receive_share_296308));
                    break;
                }
            case 7:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_ban_share_296308));
                break;
            case 8:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_share_bo_to_wb_370523));
                break;
            case 9:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_msg_host_disable_web_wb_623182));
                break;
            case 10:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_dashboard_open_tip_proctoring_mode_700687));
                break;
            case 11:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_docs_nonhost_share_wb_while_sharing_806694));
                break;
            case 12:
                commonAlertDialog = createOkDialog(activity, activity.getString(R.string.zm_docs_host_share_wb_to_stop_sharing_docs_806694));
                break;
        }
        if (commonAlertDialog != null) {
            // Outside taps never close the alert; only its buttons or, where allowed, the back key
            // do.
            commonAlertDialog.setCanceledOnTouchOutside(false);
            return commonAlertDialog;
        }
        // Reached for any code outside 1 to 12, for example 13 or the default 0.
        ErrorReporter.reportRuntimeException(new RuntimeException("create dialog type error"));
        return createEmptyDialog();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Keyed to the activity, so this is the same instance that other fragments of that
            // activity get and observe.
            this.viewModel = new ViewModelProvider(activity).get(WbTipViewModel.class);
        }
        return onCreateView;
    }

    public static boolean dismissDialog(FragmentActivity fragmentActivity) {
        // Returns false for a null activity, otherwise the result of the tag-based dismiss.
        if (fragmentActivity == null) {
            return false;
        }
        return ZMDialogFragment.dismiss(fragmentActivity.getSupportFragmentManager(), TAG);
    }

    private CommonAlertDialog createContinueDialog(Activity activity, String str) {
        // The Continue listener reads viewModel when tapped, not when built, because
        // onCreateDialog runs before onCreateView sets the field. Cancel has no listener and only
        // closes.
        return new CommonAlertDialog.Builder(activity).setMessage((CharSequence) str).setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                WbTipViewModel model = ZmOpenWhiteboardTipDialog.this.viewModel;
                if (model != null) {
                    model.hideTip();
                }
            }
        }).setNegativeButton(R.string.zm_btn_cancel, (DialogInterface.OnClickListener) null).create();
    }

    /**
     * Null until onCreateView has run with an activity.
     */
    public static WbTipViewModel getViewModel(ZmOpenWhiteboardTipDialog zmOpenWhiteboardTipDialog) {
        return zmOpenWhiteboardTipDialog.viewModel;
    }
}
