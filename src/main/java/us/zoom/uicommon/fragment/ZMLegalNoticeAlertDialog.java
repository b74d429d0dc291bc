package us.zoom.uicommon.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * A legal notice: its question as the title and the notice itself as the message, with an OK
 * button. Each kind of notice (the number the callers pass: polling, chat, transcription,
 * annotation, ...) has a dialog of its own, so showing a kind again replaces only that kind's
 * dialog.
 */
public class ZMLegalNoticeAlertDialog extends ZMDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_TITLE_RES = "titleRes";
    private static final String ARG_MESSAGE_RES = "messageRes";

    /** Shows the notice of this kind with the question and notice string resources. */
    public static void show(@Nullable FragmentManager fm, int kind, int titleRes, int messageRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_RES, titleRes);
        args.putInt(ARG_MESSAGE_RES, messageRes);
        show(fm, kind, args);
    }

    /** Shows the notice of this kind with the question and notice texts. */
    public static void show(@Nullable FragmentManager fm, int kind, @Nullable String title, @Nullable String message) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        show(fm, kind, args);
    }

    private static void show(@Nullable FragmentManager fm, int kind, @NonNull Bundle args) {
        if (fm == null || fm.isDestroyed()) {
            return;
        }
        dismiss(fm, kind);
        ZMLegalNoticeAlertDialog dialog = new ZMLegalNoticeAlertDialog();
        dialog.setArguments(args);
        dialog.show(fm, getTag(kind));
    }

    /** The dialog of this kind that fm shows, or null. */
    @Nullable
    public static ZMDialogFragment findDialog(@Nullable FragmentManager fm, int kind) {
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(getTag(kind));
        return fragment instanceof ZMDialogFragment ? (ZMDialogFragment) fragment : null;
    }

    /** Dismisses the dialog of this kind; true when there was one. */
    public static boolean dismiss(@Nullable FragmentManager fm, int kind) {
        return dismiss(fm, getTag(kind));
    }

    /** Gives the open dialog of this kind the width and height, in pixels. */
    public static void updateDialogSize(@Nullable FragmentManager fm, int kind, int width, int height) {
        ZMDialogFragment dialog = findDialog(fm, kind);
        if (dialog == null) {
            return;
        }
        Bundle args = dialog.getArguments();
        if (args == null) {
            return;
        }
        args.putInt("arg_window_width", width);
        args.putInt("arg_window_height", height);
        dialog.adjustDialogSize(dialog.getDialog());
    }

    @NonNull
    private static String getTag(int kind) {
        return ZMLegalNoticeAlertDialog.class.getName() + kind;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        int titleRes = args.getInt(ARG_TITLE_RES, 0);
        int messageRes = args.getInt(ARG_MESSAGE_RES, 0);
        CharSequence title = titleRes != 0 ? getString(titleRes) : args.getString(ARG_TITLE);
        CharSequence message = messageRes != 0 ? getString(messageRes) : args.getString(ARG_MESSAGE);
        return new CommonAlertDialog.Builder(requireActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, null).create();
    }
}
