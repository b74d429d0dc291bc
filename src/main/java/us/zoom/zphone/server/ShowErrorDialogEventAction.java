/*
 * Runs on an activity's event task queue and shows an error confirmation dialog built from the
 * title, message and error code carried by a ShowErrorDialogTask. When the event data is not a
 * ZMActivity, no dialog appears and the failure is logged and reported instead.
 */
package us.zoom.zphone.server;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ErrorMsgConfirmDialog;

class ShowErrorDialogEventAction extends EventTask {
    final ShowErrorDialogTask task;
    public ShowErrorDialogEventAction(ShowErrorDialogTask task0) {
        super();
        this.task = task0;
    }

    @Override
    public void run(EventData eventData) {
        LogHelper.info("CmmSIPCallManager", "showErrorDialog, EventAction.run");
        // The event data is the activity that ShowErrorDialogTask posted this action to. Any other
        // type is treated as an error.
        if (eventData instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) eventData;
            ErrorMsgConfirmDialog.ErrorInfo info =
                    new ErrorMsgConfirmDialog.ErrorInfo(task.title, task.message, task.errorCode);
            // Dismissing the dialog leaves the host activity open.
            info.setFinishActivityOnDismiss(false);
            ErrorMsgConfirmDialog.show(zmActivity, info);
        } else {
            LogHelper.error("CmmSIPCallManager", "run: showErrorDialog");
            ErrorReporter.reportNullPointer("CmmSIPCallManagershowErrorDialog");
        }
    }
}
