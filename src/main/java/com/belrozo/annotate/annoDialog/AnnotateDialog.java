package com.belrozo.annotate.annoDialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * Tells the user how saving the annotated share as a photo went: saved to the album, or not. As an
 * error dialog it reports a failure whatever the save flag says.
 */
public class AnnotateDialog extends DialogFragment {

    private static final String ARG_SHOW_ERROR = "show_error";
    private static final String ARG_SAVE_SUCCESS = "save_success";

    /** The dialog already added under this class's name, or a new one. */
    @NonNull
    public static AnnotateDialog getInstance(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(AnnotateDialog.class.getName());
        if (fragment instanceof AnnotateDialog) {
            return (AnnotateDialog) fragment;
        }
        AnnotateDialog dialog = new AnnotateDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public void setIsShowErrowDialog(boolean showError) {
        requireArguments().putBoolean(ARG_SHOW_ERROR, showError);
    }

    public void setIsSaveSuccess(boolean success) {
        requireArguments().putBoolean(ARG_SAVE_SUCCESS, success);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean saved = !args.getBoolean(ARG_SHOW_ERROR, false) && args.getBoolean(ARG_SAVE_SUCCESS, false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(saved ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
