package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import us.zoom.libtools.utils.UiUtils;

/** A dialog with a spinner and a message, shown while something is under way. Not cancelable unless asked. */
public class WaitingDialog extends ZMDialogFragment {

    private static final String ARG_MESSAGE_RES = "messageRes";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CANCELABLE = "cancelable";

    @Nullable
    private View contentView;

    @NonNull
    public static WaitingDialog newInstance(int messageRes) {
        return newInstance(messageRes, false);
    }

    @NonNull
    public static WaitingDialog newInstance(int messageRes, boolean cancelable) {
        WaitingDialog d = new WaitingDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE_RES, messageRes);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        d.setArguments(args);
        return d;
    }

    @NonNull
    public static WaitingDialog newInstance(@Nullable String message) {
        WaitingDialog d = new WaitingDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        d.setArguments(args);
        return d;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(requireArguments().getBoolean(ARG_CANCELABLE, false));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        int pad = UiUtils.dpToPxWithContext(requireContext(), 20);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setPadding(pad, 0, 0, 0);
        Bundle args = requireArguments();
        int res = args.getInt(ARG_MESSAGE_RES, 0);
        text.setText(res != 0 ? getText(res) : args.getString(ARG_MESSAGE, ""));
        root.addView(text);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        contentView = root;
        return dialog;
    }

    /** The dialog's content (spinner and message), once the dialog is created. */
    @Nullable
    public View getContentView() {
        return contentView;
    }
}
