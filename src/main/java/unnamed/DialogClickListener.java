/*
 * Forwards a dialog button click and its stored Runnable to one of two static call-manager
 * handlers, chosen by an index byte.
 */
package unnamed;

import android.content.DialogInterface;

import us.zoom.zphone.server.CmmSIPCallManager;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 routes to i4 and any other value to j4.
     */
    public final byte index;
    public final Runnable action;

    public DialogClickListener(Runnable action, byte index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte index;
        Runnable action;
        index = this.index;
        action = this.action;
        switch (index) {
            case 0:
                CmmSIPCallManager.i4(action, dialog, which);
                return;
            default:
                CmmSIPCallManager.j4(action, dialog, which);
                return;
        }
    }
}
