package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * An error dialog: the error's title and message with an OK button. When the error asks for it,
 * dismissing the dialog also finishes the activity that shows it.
 */
public class ErrorMsgConfirmDialog extends ZMDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_ERROR_CODE = "errorCode";
    private static final String ARG_FINISH_ACTIVITY = "finishActivityOnDismiss";

    /** What the dialog shows: title, message and the error's code. */
    public static class ErrorInfo {
        private final String title;
        private final String message;
        private final int errorCode;
        private boolean finishActivityOnDismiss = true;

        public ErrorInfo(@Nullable String title, @Nullable String message, int errorCode) {
            this.title = title;
            this.message = message;
            this.errorCode = errorCode;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean isFinishActivityOnDismiss() {
            return finishActivityOnDismiss;
        }

        public void setFinishActivityOnDismiss(boolean finishActivityOnDismiss) {
            this.finishActivityOnDismiss = finishActivityOnDismiss;
        }
    }

    /** Shows the error on the activity, once per error code. */
    public static void show(@Nullable ZMActivity activity, @Nullable ErrorInfo info) {
        if (activity == null || info == null) {
            return;
        }
        String tag = ErrorMsgConfirmDialog.class.getName() + info.getErrorCode();
        if (!shouldShow(activity.getSupportFragmentManager(), tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, info.getTitle());
        args.putString(ARG_MESSAGE, info.getMessage());
        args.putInt(ARG_ERROR_CODE, info.getErrorCode());
        args.putBoolean(ARG_FINISH_ACTIVITY, info.isFinishActivityOnDismiss());
        ErrorMsgConfirmDialog dialog = new ErrorMsgConfirmDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(requireActivity()).setTitle((CharSequence) args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE)).setPositiveButton(R.string.zm_btn_ok, null).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle args = getArguments();
        Activity activity = getActivity();
        if (args != null && args.getBoolean(ARG_FINISH_ACTIVITY, true) && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
