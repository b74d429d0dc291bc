package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener;
import us.zoom.videomeetings.R;

/**
 * Asks the user to confirm an action: a title (optional), a message and two buttons. The listener
 * hears which button was tapped; back or a tap outside closes the dialog without telling it. The
 * listener is held by the shown instance only: a dialog recreated by the system closes without
 * telling anyone.
 */
public class ConfirmAlertDialog extends ZMDialogFragment {
    private static final String TAG = "ConfirmAlertDialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    @Nullable
    private OnDialogButtonClickListener listener;

    public ConfirmAlertDialog() {
        setCancelable(true);
    }

    /** With OK and Cancel as the buttons. */
    public static void show(@Nullable Context context, @Nullable String title, @Nullable String message,
        @Nullable OnDialogButtonClickListener listener) {
        if (context == null) {
            return;
        }
        show(context, title, message, context.getString(R.string.zm_btn_ok), context.getString(R.string.zm_btn_cancel),
            listener);
    }

    /**
     * Only an activity's context supplies a fragment manager: any other context shows nothing, and
     * the listener is never called.
     */
    public static void show(@Nullable Context context, @Nullable String title, @Nullable String message,
        @Nullable String positiveText, @Nullable String negativeText, @Nullable OnDialogButtonClickListener listener) {
        FragmentManager fragmentManager =
            context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE, positiveText);
        args.putString(ARG_NEGATIVE, negativeText);
        ConfirmAlertDialog dialog = new ConfirmAlertDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(requireActivity())
            .setCancelable(true)
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE), (dialog, which) -> {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            })
            .setNegativeButton(args.getString(ARG_NEGATIVE), (dialog, which) -> {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            });
        String title = args.getString(ARG_TITLE);
        if (title != null) {
            builder.setTitle(title);
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
