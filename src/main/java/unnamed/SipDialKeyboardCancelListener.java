/*
 * Stateless cancel listener that hands the cancelled dialog to a static handler on
 * SipDialKeyboardFragment, so one instance can serve any dialog.
 */
package unnamed;

import android.content.DialogInterface;

import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;

public final class SipDialKeyboardCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        SipDialKeyboardFragment.handleDialogCancel(dialogInterface);
    }
}
