/*
 * Shows a one-button warning that includes the device's Android release string and tells the host
 * activity when the user confirms. showIfNeeded skips the show when a fragment with the same tag
 * is already added. onAttach casts the host context to NotSupportConfirmListener, so the host must
 * implement it. Tapping the button calls that listener and then dismisses the dialog.
 */
package com.belrozo.videobox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Warning dialog telling the user that this Android version no longer receives updates.
 */
public class NotSupportWarningDialog extends ZMDialogFragment {

    private static final String TAG = "NotSupportWarningDialog";

    private NotSupportConfirmListener listener;

    public NotSupportWarningDialog() {
        // The fragment's cancelable flag is set to false from the moment it is constructed.
        setCancelable(false);
    }

    public static void showIfNeeded(ZMActivity activity) {

        if (activity == null) {
            return;
        }

        // Looks the dialog up by TAG so that a copy already added blocks a second one from
        // stacking on top.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null && fragment.isAdded()) {
            return;
        }

        NotSupportWarningDialog dialog = new NotSupportWarningDialog();
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Reuses the rooted-warning layout: it replaces both texts and hides the quit button, leaving
     * only the continue button.
     */
    private View createContentView() {

        ContextThemeWrapper contextThemeWrapper =
            new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect);
        @SuppressLint("InflateParams") View view =
            View.inflate(contextThemeWrapper, R.layout.zm_rooted_warning_dialog, null);
        TextView warnTextView = (TextView) view.findViewById(R.id.warning_dialog_continue_title);
        TextView detailTextView = (TextView) view.findViewById(R.id.warning_dialog_continue_desc);
        warnTextView.setText(R.string.zm_no_longer_receive_update_title_438135);
        // Build.VERSION.RELEASE fills the format argument of the description string.
        detailTextView.setText(getString(R.string.zm_no_longer_receive_update_desc_809499,
                Build.VERSION.RELEASE));
        TextView okBtn = (TextView) view.findViewById(R.id.rooted_warning_dialog_continue_btn);
        TextView cancel = (TextView) view.findViewById(R.id.rooted_warning_dialog_quit_btn);
        cancel.setVisibility(View.GONE);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null listener is skipped, and the dialog still dismisses.
                if (listener != null) {
                    listener.onNotSupportConfirm();
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context does not implement
        // NotSupportConfirmListener.
        listener = (NotSupportConfirmListener) context;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new CommonAlertDialog.Builder(getActivity())
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setView(createContentView())
                .create();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface NotSupportConfirmListener {

        void onNotSupportConfirm();
    }
}
