/*
 * Routes a docs alert dialog's button click to the matching handler of its DocsAlertUtils, chosen
 * by the action type given at construction.
 */
package us.zoom.docs.bridge.tojava;

import android.content.DialogInterface;

import us.zoom.docs.bridge.tojava.ConfZoomDocsSinkImpl.DocsAlertUtils;

public final class DocsAlertClickListener implements DialogInterface.OnClickListener {
    // 0 = cancel, 1 = continue, anything else = ok
    public final byte actionType;
    public final DocsAlertUtils alertUtils;

    public DocsAlertClickListener(DocsAlertUtils docsAlertUtils, byte b) {
        this.actionType = b;
        this.alertUtils = docsAlertUtils;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.actionType;
        DocsAlertUtils docsAlertUtils = this.alertUtils;
        // Any value other than 0 or 1, such as the 2 that show uses for OK, goes to the OK
        // handler.
        if (b == 0) {
            DocsAlertUtils.dispatchCancelClick(docsAlertUtils, dialogInterface, i);
        } else if (b != 1) {
            DocsAlertUtils.dispatchOkClick(docsAlertUtils, dialogInterface, i);
        } else {
            DocsAlertUtils.dispatchContinueClick(docsAlertUtils, dialogInterface, i);
        }
    }
}
