/*
 * One dialog click listener class serves three dialog actions of EmergencyCallNewLocFragment. The
 * which byte, fixed at construction, picks the static fragment method that receives the fragment,
 * dialog and button: 0 goes to g6, 1 to c6 and any other value to e6.
 */
package unnamed;

import android.content.DialogInterface;

import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;

public final class EmergencyCallClickListener implements DialogInterface.OnClickListener {

    public final byte which;
    public final EmergencyCallNewLocFragment fragment;

    public EmergencyCallClickListener(EmergencyCallNewLocFragment fragment, byte which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        byte which = this.which;
        EmergencyCallNewLocFragment fragment = this.fragment;
        switch (which) {
            case 0: {
                EmergencyCallNewLocFragment.g6(fragment, dialog, button);
                break;
            }
            case 1: {
                EmergencyCallNewLocFragment.c6(fragment, dialog, button);
                break;
            }
            default: {
                EmergencyCallNewLocFragment.e6(fragment, dialog, button);
            }
        }
    }
}
