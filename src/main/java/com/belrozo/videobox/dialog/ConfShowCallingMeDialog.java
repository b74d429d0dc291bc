package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells the user that the meeting is calling their phone (the number they gave for the meeting's
 * audio): answering it joins the meeting's audio. One at a time.
 */
public class ConfShowCallingMeDialog extends ZMDialogFragment {
    private static final String TAG = "ConfShowCallingMeDialog";
    private static final String ARG_NUMBER = "number";

    public static void show(@NonNull FragmentActivity activity, @Nullable String number) {
        if (ZMDialogFragment.shouldShow(activity.getSupportFragmentManager(), TAG, null)) {
            ConfShowCallingMeDialog dialog = new ConfShowCallingMeDialog();
            Bundle args = new Bundle();
            args.putString(ARG_NUMBER, number);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        String number = getArguments() == null ? null : getArguments().getString(ARG_NUMBER);
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_title_calling_me_meetconf)
            .setMessage(activity.getString(R.string.zm_msg_calling_me_meetconf, number == null ? "" : number))
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
