/*
 * Shows an alert whose title, message, positive-button label and target URL are passed in through
 * fragment arguments. show() returns without showing when shouldShow rejects the TAG. Otherwise it
 * adds the fragment with showNow, so it is attached before show returns. onCreateDialog reads the
 * arguments back; the positive button opens the URL and dismisses, and the negative button runs no
 * action of its own.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OnZoomJoinFailedDialog extends ZMDialogFragment {
    private static final String TAG = "OnZoomJoinFailedDialog";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_BUTTON_TEXT = "btext";
    private static final String KEY_BUTTON_URL = "burl";

    public static void show(@NonNull FragmentManager fragmentManager,
            String title, String msg, String buttonText, String buttonUrl) {

        // The TAG used here is the same one the dialog is added under below.
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        Bundle args = new Bundle();
        OnZoomJoinFailedDialog dialog = new OnZoomJoinFailedDialog();
        args.putString(KEY_MESSAGE, msg);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BUTTON_TEXT, buttonText);
        args.putString(KEY_BUTTON_URL, buttonUrl);
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments or an activity, an empty dialog is returned instead.
        if (args == null || getActivity() == null) {
            return createEmptyDialog();
        }

        // A missing key falls back to an empty string rather than null, so the builder and openUrl
        // always get a non-null string.
        String title = args.getString(KEY_TITLE, "");
        String msg = args.getString(KEY_MESSAGE, "");
        String btext = args.getString(KEY_BUTTON_TEXT, "");
        // Declared final so the positive button's listener can capture it.
        final String burl = args.getString(KEY_BUTTON_URL, "");

        return new CommonAlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setTitle(title)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(btext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BroadcastUtils.openUrl(getActivity(), burl);
                        dismiss();
                    }
                })
                .create();
    }
}
