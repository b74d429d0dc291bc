package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks whether to switch from the meeting in progress to another one (its message says which):
 * Switch runs the subclass's switch and then onSwitchConfirmed, Cancel only closes the dialog.
 */
public abstract class AbsSwitchMeetingDialog extends ZMDialogFragment {

    /** The tag the dialog is shown under. */
    @NonNull
    public abstract String getFragmentTag();

    /** What the switch does; null when there is nothing to switch to. */
    @Nullable
    public abstract Runnable getSwitchRunnable(@NonNull Activity activity);

    @StringRes
    public abstract int getMessageResId();

    /** The switch was confirmed: the dialog closes. */
    public void onSwitchConfirmed() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setMessage(getMessageResId())
            .setPositiveButton(R.string.zm_btn_switch_meeting_meetE, (dialog, which) -> {
                Runnable switchRunnable = getSwitchRunnable(activity);
                if (switchRunnable != null) {
                    switchRunnable.run();
                }
                onSwitchConfirmed();
            })
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }
}
