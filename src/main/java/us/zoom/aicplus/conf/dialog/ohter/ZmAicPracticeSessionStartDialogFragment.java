/*
 * Prompt in a webinar offering to start a practice session. Its positive button opens a second
 * alert, whose Start button sends a conference command to the default conference instance. The
 * neutral OK button and the second alert's Cancel take no further action. While shown, the prompt
 * closes itself on any emission of practice session status, so a started or stopped session
 * removes it.
 */
package us.zoom.aicplus.conf.dialog.ohter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicPracticeSessionStartDialogFragment extends ZmAicBaseDialogFragment {

    @Override
    public Dialog createDialog(Bundle bundle) {
        // Built through the manager's alert builder rather than CommonAlertDialog directly; the
        // positive button hands off to showPracticeDialogForHost().
        return new AicConfDialogManager.AicAlertDialog.AlertDialogBuilder()
                .setMessageResId(R.string.zm_aic_plus_webinar_start_title_793510)
                .setPositiveButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true,
                        R.string.zm_aic_plus_webinar_start_button_now_793510, this::showPracticeDialogForHost))
                .setNeutralButton(new AicConfDialogManager.AicAlertDialog.ButtonConfig(true, R.string.zm_btn_ok))
                .create()
                .buildDialog(getActivity());
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicPracticeSessionStartDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observed on the fragment lifecycle. If there is no activity yet, the dialog never closes
        // on status changes.
        final FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        // If this LiveData already holds a value when observation begins, it is delivered once the
        // fragment starts, which also dismisses the prompt.
        ViewModelRegistry.getInstance()
                .getViewModel(hostActivity, AicPlusReceiveConfViewModel.class)
                .getPracticeSessionStatusLiveData().observe(this, this::dismissOnStateChange);
    }

    /**
     * Adapts the no-argument button callback to showPracticeDialog() using the current activity; a
     * null activity is handled there.
     */
    private void showPracticeDialogForHost() {
        showPracticeDialog(getActivity());
    }

    private void dismissOnStateChange(Boolean started) {
        // The Boolean is ignored, so true and false both close. The state-loss variant lets this
        // run after instance state was saved.
        dismissAllowingStateLoss();
    }

    public static void show(FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        ZmAicPracticeSessionStartDialogFragment fragment = new ZmAicPracticeSessionStartDialogFragment();
        // The empty Bundle carries no options; the fragment reads no arguments.
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicPracticeSessionStartDialogFragment.class.getName());
    }

    private static void startPractice(DialogInterface dialog, int which) {
        // Both parameters go unused; the only effect is the command sent to the default conference
        // instance.
        ConfInstMgr.getInstance()
                .getBaseDefaultConfInst()
                .handleConfCmd(130);
    }

    /**
     * This second alert is a plain CommonAlertDialog, not a ZmAicBaseDialogFragment, so the
     * base-class registration and silent-view dismissal do not apply to it.
     */
    private void showPracticeDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        // When practice is supported, the message is formatted with the host's name; otherwise a
        // fixed message without a name is used.
        String msg = ConfHelper2.isPracticeSupported() ? activity.getString(
                R.string.zm_webinar_practice_mode_dlg_txt_377018, ConfHelper2.getHostName()) : activity.getString(
                R.string.zm_webinar_practice_mode_dlg_txt_244724);
        new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_webinar_practice_mode_dlg_title_244724)
                .setMessage(msg)
                .setPositiveButton(R.string.zm_btn_start, (dialog, which) -> startPractice(dialog, which))
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> onCancelClick(dialog, which))
                .create()
                .show();
    }

    /**
     * The Cancel button takes no action of its own.
     */
    private static void onCancelClick(DialogInterface dialog, int which) {
        // ignore
    }
}
