package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Tells the user that joining a breakout room failed, with the engine's result code. */
public class ZmNewBOJoinFailDialog extends ZMDialogFragment {

    private static final String TAG = "ZmNewBOJoinFailDialog";

    private static final String ARG_RESULT = "result";

    public static void showDialog(@NonNull FragmentManager fragmentManager, int result) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        ZmNewBOJoinFailDialog dialog = new ZmNewBOJoinFailDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_RESULT, result);
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        if (activity == null || args == null) {
            return createEmptyDialog();
        }
        return new CommonAlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setMessage(getString(R.string.zm_new_bo_join_fail_msg, args.getInt(ARG_RESULT)))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
