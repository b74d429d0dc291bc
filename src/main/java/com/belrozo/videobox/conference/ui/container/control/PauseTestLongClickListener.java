/*
 * Long-press handler that asks for confirmation before a repeated pause/resume test. It holds the
 * container, the activity and the runnable so that the dialog's OK handler can post the runnable
 * on the share button.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.view.View;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

class PauseTestLongClickListener implements View.OnLongClickListener {

    final ShareCameraBtnContainer container;
    final ZMActivity activity;
    final Runnable runnable;

    public PauseTestLongClickListener(ShareCameraBtnContainer container, ZMActivity activity, Runnable runnable) {
        this.container = container;
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public boolean onLongClick(View v) {
        new CommonAlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle((CharSequence) "Start Test Pause/Resume Test")
                .setMessage("Continue to click the button 60 maxTimes with an interval of 1000ms")
                .setPositiveButton(R.string.zm_btn_ok, new PauseTestDialogClickListener(this))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .show();
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
