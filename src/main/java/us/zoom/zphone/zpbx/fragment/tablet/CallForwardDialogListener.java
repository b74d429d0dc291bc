/*
 * Forwards each click on a prism dialog, with the dialog and its int argument, unchanged to the
 * static method PhoneSettingCallForwardFragment$initViewModel$12.g.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;

public final class CallForwardDialogListener implements DialogListeners.OnClickListener {
    @Override
    public final void onClick(ZMPrismDialog zmPrismDialog, int n) {
        PhoneSettingCallForwardFragment$initViewModel$12.g(zmPrismDialog, n);
    }
}
