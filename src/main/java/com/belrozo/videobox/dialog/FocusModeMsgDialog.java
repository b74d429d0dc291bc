package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells about the meeting's focus mode, in which only the host and co-hosts see everyone's video.
 * The type picks the message: TYPE_STARTED (focus mode is on), TYPE_INDICATOR (the status strip's
 * focus mode indicator was tapped), TYPE_ENDING (focus mode is about to end), TYPE_USER_COUNT
 * (how many participants' videos only the host sees).
 */
public class FocusModeMsgDialog extends ZMDialogFragment {
    private static final String TAG = "FocusModeMsgDialog";
    private static final String ARG_TYPE = "type";
    private static final String ARG_USER_COUNT = "user_count";
    public static final int TYPE_STARTED = 0;
    public static final int TYPE_INDICATOR = 2;
    public static final int TYPE_USER_COUNT = 3;
    public static final int TYPE_ENDING = 4;

    public static void show(@Nullable FragmentManager fragmentManager) {
        show(fragmentManager, TYPE_STARTED);
    }

    public static void show(@Nullable FragmentManager fragmentManager, int type) {
        showDialog(fragmentManager, type, 0);
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager, int type) {
        showDialog(fragmentManager, type, 0);
    }

    public static void showWithUserCount(@Nullable FragmentManager fragmentManager, int userCount) {
        showDialog(fragmentManager, TYPE_USER_COUNT, userCount);
    }

    private static void showDialog(@Nullable FragmentManager fragmentManager, int type, int userCount) {
        if (fragmentManager == null || !ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_USER_COUNT, userCount);
        FocusModeMsgDialog dialog = new FocusModeMsgDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int type = args.getInt(ARG_TYPE);
        String message;
        if (type == TYPE_ENDING) {
            message = getString(R.string.zm_focus_mode_ending_mtips);
        } else if (type == TYPE_USER_COUNT) {
            int count = args.getInt(ARG_USER_COUNT);
            message = getResources().getQuantityString(R.plurals.zm_focus_mode_user_count_mtips, count, count);
        } else {
            message = getString(R.string.zm_focus_mode_on_mtips);
        }
        return new CommonAlertDialog.Builder(activity)
            .setTitle(getString(R.string.zm_focus_mode_title_mtips))
            .setMessage(message)
            .setPositiveButton(R.string.zm_btn_ok, null)
            .create();
    }
}
