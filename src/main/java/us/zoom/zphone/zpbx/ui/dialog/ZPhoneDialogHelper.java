package us.zoom.zphone.zpbx.ui.dialog;

import android.app.Dialog;

/**
 * Holds a dialog of the phone pages; dismiss closes it when it is still showing (a page that went
 * away or a call that ended).
 */
public final class ZPhoneDialogHelper {
    private final Dialog dialog;

    public ZPhoneDialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    public static void dismiss(ZPhoneDialogHelper helper) {
        if (helper.dialog.isShowing()) {
            helper.dialog.dismiss();
        }
    }
}
