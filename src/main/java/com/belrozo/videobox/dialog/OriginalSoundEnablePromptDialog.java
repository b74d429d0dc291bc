/*
 * Shows an OK-only prompt about enabling original sound that back-press cannot dismiss. showDialog
 * adds at most one copy, under its class-name tag, when shouldShow permits. onCreateDialog builds
 * the alert from string resources, or an empty dialog when the fragment has no activity.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OriginalSoundEnablePromptDialog extends ZMDialogFragment {
    /**
     * activity must not be null, because getSupportFragmentManager is called on it with no check.
     */
    public static void showDialog(ZMActivity activity) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // The guard checks shouldShow against the tag this dialog is added under, its class name.
        if (!shouldShow(supportFragmentManager, OriginalSoundEnablePromptDialog.class.getName(), null))
            return;
        new OriginalSoundEnablePromptDialog().show(supportFragmentManager, OriginalSoundEnablePromptDialog.class.getName());
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity, createEmptyDialog is returned in place of the prompt.
        if (activity == null) {
            return createEmptyDialog();
        } else {
            // setCancelable(false) leaves the OK button as the only control the alert offers for
            // leaving it.
            return new CommonAlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(R.string.zm_msg_enable_original_sound_prompt_title_118397)
                    .setMessage(R.string.zm_msg_enable_original_sound_prompt_msg_118397)
                    .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();
        }
    }
}
