package us.zoom.zimmsg.chats.tablet;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment;

/**
 * The new channel page as a dialog, for tablets: as MMCreateGroupFragment, and its result goes to
 * the opener's result target with the request code it was opened with.
 */
public class MMCreateGroupDialogFragment extends MMCreateGroupFragment {

    private static final String TAG = "MMCreateGroupDialogFragment";

    public MMCreateGroupDialogFragment() {
        setCancelable(true);
    }

    /** Shows the dialog in fm; a null manager shows nothing. */
    public static void show(@Nullable FragmentManager fm, @Nullable String resultTargetId, int requestCode) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        FragmentResultHelper.putResultArgs(args, resultTargetId, requestCode);
        MMCreateGroupDialogFragment dialog = new MMCreateGroupDialogFragment();
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    protected void onChannelMade(@NonNull Intent data) {
        FragmentResultHelper.sendResult(this, data.getExtras());
        dismissAllowingStateLoss();
    }
}
