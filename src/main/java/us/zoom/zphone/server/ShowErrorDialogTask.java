/*
 * Holds the content of an error dialog and, when run, finds an activity on which to show it. It
 * prefers the top created activity and falls back to the front activity. It then posts a
 * ShowErrorDialogEventAction to that activity's event task manager.
 */
package us.zoom.zphone.server;

import android.app.Activity;

import us.zoom.uicommon.activity.ZMActivity;

class ShowErrorDialogTask implements Runnable {
    final CmmSIPCallManager callManager;
    final String title;
    final String message;
    final int errorCode;

    public ShowErrorDialogTask(CmmSIPCallManager callManager0, String title0, String message0, int errorCode0) {
        super();
        this.callManager = callManager0;
        this.title = title0;
        this.message = message0;
        this.errorCode = errorCode0;
    }

    @Override
    public void run() {
        Activity topCreated = ZMActivity.getTopCreatedActivity();
        if (topCreated == null) {
            topCreated = ZMActivity.getFrontActivity();
        }

        ZMActivity zmActivity = null;
        // Only a ZMActivity has an event task manager here. If neither lookup yields one, or the
        // manager is null, the dialog is silently dropped with no log.
        if (topCreated instanceof ZMActivity) {
            zmActivity = (ZMActivity) topCreated;
        }

        if (zmActivity != null && zmActivity.getEventTaskManager() != null) {
            zmActivity.getEventTaskManager().postAsync(new ShowErrorDialogEventAction(this));
        }
    }
}
