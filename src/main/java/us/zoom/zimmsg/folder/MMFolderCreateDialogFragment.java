package us.zoom.zimmsg.folder;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The new folder page as a dialog, for tablets: as MMFolderCreateFragment, and its result goes to
 * the opener's result target with the request code it was opened with.
 */
public class MMFolderCreateDialogFragment extends MMFolderCreateFragment {

    private static final String TAG = "MMFolderCreateDialogFragment";

    public MMFolderCreateDialogFragment() {
        setCancelable(true);
    }

    /**
     * Shows the dialog in fm for a new folder (targetType 0, the only kind it makes), with the chat
     * sessionId picked already when given; a null manager shows nothing.
     */
    public static void show(@Nullable FragmentManager fm, @Nullable String resultTargetId, int requestCode,
            @Nullable String sessionId, int targetType) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        Bundle args = newArgs(sessionId);
        FragmentResultHelper.putResultArgs(args, resultTargetId, requestCode);
        MMFolderCreateDialogFragment dialog = new MMFolderCreateDialogFragment();
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    protected void onFolderMade(@Nullable Intent data) {
        FragmentResultHelper.sendResult(this, data == null ? null : data.getExtras());
        dismissAllowingStateLoss();
    }
}
