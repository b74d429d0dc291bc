/*
 * Asks for confirmation before turning off the query feature. The positive button calls
 * ConferenceHelper.setQueryEnabled(false) and records a tracking event with fixed codes. The
 * negative button has no listener and only closes the dialog.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.conference.helper.ConferenceHelper;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmStopQueryDialog extends ZMDialogFragment  {
    private static final String dialogTag = "ZmStopQueryDialog";

    public ZmStopQueryDialog() {
        setCancelable(false);
    }

    public static ZmStopQueryDialog newInstance() {
        return new ZmStopQueryDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Because setMessageCenter(true) here is later overridden by setMessageCenter(false), the
        // message ends up not centered.
        CommonAlertDialog.Builder builder =
            new CommonAlertDialog.Builder(activity)
                .setCancelable(true).setMessageCenter(true).setPositiveButton(R.string.zm_turn_off_647125,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConferenceHelper.setQueryEnabled(false);
                            ActionTracker.track(31, 423, 207);
                        }
                    })
                .setNegativeButton(R.string.zm_btn_cancel, null);
        builder.setVerticalButtons(true);
        builder.setTitle(R.string.zm_ai_companion_stop_647125);
        builder.setMessage(R.string.zm_ai_companion_stop_msg_647125);
        builder.setMessageCenter(false);
        CommonAlertDialog dlg = builder.create();
        // Outside touches are ignored, but because the dialog itself is set cancelable, the back
        // key can still close it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(true);
        return dlg;
    }
}
