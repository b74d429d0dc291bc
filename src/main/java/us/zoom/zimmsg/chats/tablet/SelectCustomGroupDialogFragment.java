package us.zoom.zimmsg.chats.tablet;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment;

/**
 * The contact group picker as a dialog, for tablets: as SelectCustomGroupFragment, and the pick goes
 * to the opener's result target with the request code it was opened with.
 */
public class SelectCustomGroupDialogFragment extends SelectCustomGroupFragment {

    private static final String TAG = "SelectCustomGroupDialogFragment";

    public SelectCustomGroupDialogFragment() {
        setCancelable(true);
    }

    /** Shows the dialog in fm; a null manager shows nothing. */
    public static void show(@Nullable FragmentManager fm, @Nullable String title, @Nullable Bundle arguments,
            @Nullable String sessionId, @Nullable String resultTargetId, int requestCode) {
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        Bundle args = newArgs(title, arguments, sessionId);
        FragmentResultHelper.putResultArgs(args, resultTargetId, requestCode);
        SelectCustomGroupDialogFragment dialog = new SelectCustomGroupDialogFragment();
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    protected void onPicked(@NonNull Intent data) {
        FragmentResultHelper.sendResult(this, data.getExtras());
        dismissAllowingStateLoss();
    }
}
