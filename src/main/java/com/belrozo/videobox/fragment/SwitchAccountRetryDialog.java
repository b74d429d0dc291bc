/*
 * Shows a cancelable alert with Retry and Cancel buttons and runs a caller-supplied RetryListener
 * when Retry is pressed. show() creates the dialog on a ZMActivity's fragment manager and stores
 * the listener first. onCreateDialog builds the alert only for a ZMActivity host, and Cancel's
 * handler runs no code of its own.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SwitchAccountRetryDialog extends ZMDialogFragment {
    private static final String TAG = "SwitchAccountRetryDialog";

    @Nullable
    private RetryListener retryListener;

    public SwitchAccountRetryDialog() {
        // Back press dismisses the dialog, and onCreateDialog also lets outside taps cancel it.
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Without a ZMActivity host, an empty dialog is returned; a host of the wrong type is also
        // reported as a ClassCastException.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.reportThrowable(new ClassCastException("SwitchAccountRetryDialog-> onCreateDialog: " + getActivity()));
            return createEmptyDialog();
        }
        ZMActivity activity = (ZMActivity) getActivity();
        Dialog dialog = new CommonAlertDialog.Builder(activity).setTitle(getResources().getString(R.string.zm_alert_switch_account_retry_title_594857)).setPositiveButton(R.string.zm_btn_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                ZMActivity currentActivity = (ZMActivity) SwitchAccountRetryDialog.this.getActivity();
                // The listener runs only while the dialog is still attached to an activity.
                if (currentActivity != null) {
                    SwitchAccountRetryDialog.RetryListener retryListener = SwitchAccountRetryDialog.this.retryListener;
                    if (retryListener != null) {
                        retryListener.retry();
                    }
                }
            }
        }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        }).create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public interface RetryListener {
        void retry();
    }

    public static void show(Context context, RetryListener retryListener) {
        FragmentManager fragmentManager;
        // A context that is not a ZMActivity gives no fragment manager, and nothing is shown.
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        if (fragmentManager == null) {
            return;
        }
        SwitchAccountRetryDialog dialog = new SwitchAccountRetryDialog();
        dialog.retryListener = retryListener;
        // Tagged with the class name.
        dialog.show(fragmentManager, SwitchAccountRetryDialog.class.getName());
    }
}
