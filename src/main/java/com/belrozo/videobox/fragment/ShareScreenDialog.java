package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks whether to share the screen. Start asks the system for the screen capture; once the user
 * allows it, the capture's grant (the result intent) goes to the opener as the fragment result under
 * REQUEST_KEY.
 */
public class ShareScreenDialog extends ZMDialogFragment {

    public static final String REQUEST_KEY = "share_screen";
    public static final String RESULT_PROJECTION = "projection";

    private final ActivityResultLauncher<android.content.Intent> captureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(RESULT_PROJECTION, result.getData());
                    getParentFragmentManager().setFragmentResult(REQUEST_KEY, bundle);
                }
                dismissAllowingStateLoss();
            });

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.zm_share_screen_ask)
                .setPositiveButton(R.string.zm_share_screen_start, null)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
        // Start keeps the dialog (and so this fragment) open until the system's answer comes back.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            MediaProjectionManager manager = (MediaProjectionManager) requireContext()
                    .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (manager != null) {
                captureLauncher.launch(manager.createScreenCaptureIntent());
            }
        }));
        return dialog;
    }
}
