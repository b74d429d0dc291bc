package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * An error message of the chat screens with an OK button, under a title when one is given.
 */
public class ErrorMsgDialog extends ZMDialogFragment {
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE_RES = "titleRes";

    /** The dialog for the message; titleRes 0 or below: no title. */
    @NonNull
    public static ErrorMsgDialog newInstance(@Nullable String message, int titleRes) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_TITLE_RES, titleRes);
        ErrorMsgDialog dialog = new ErrorMsgDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(requireActivity())
                .setMessage(args.getString(ARG_MESSAGE)).setPositiveButton(R.string.zm_btn_ok, null);
        int titleRes = args.getInt(ARG_TITLE_RES);
        if (titleRes > 0) {
            builder.setTitle(titleRes);
        }
        return builder.create();
    }
}
