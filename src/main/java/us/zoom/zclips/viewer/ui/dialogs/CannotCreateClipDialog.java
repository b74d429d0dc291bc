package us.zoom.zclips.viewer.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that no clip can be made: the clips setting is off and locked for the account. */
public class CannotCreateClipDialog extends ZMDialogFragment {

    private static final String TAG = "CannotCreateClipDialog";

    public static void show(@NonNull FragmentManager manager) {
        if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
            new CannotCreateClipDialog().show(manager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(R.string.zm_clips_cannot_create_title_meetview)
            .setMessage(R.string.zm_clips_cannot_create_msg_meetview)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
