/*
 * Handles a click on the pause/resume test dialog by posting the long-press listener's runnable on
 * the container's share-camera button one second later.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.DialogInterface;

class PauseTestDialogClickListener implements DialogInterface.OnClickListener {
    final PauseTestLongClickListener listener;

    public PauseTestDialogClickListener(PauseTestLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareCameraBtnContainer.getShareCameraButton(listener.container).postDelayed(listener.runnable, 1000);
    }
}
