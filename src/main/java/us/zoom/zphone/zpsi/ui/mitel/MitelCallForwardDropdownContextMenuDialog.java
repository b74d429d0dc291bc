package us.zoom.zphone.zpsi.ui.mitel;

import android.view.View;

import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * The drop-down menu of the partner (Mitel) call forward page: its rows are the forward
 * choices, told to the listener the page sets; a tap outside the rows closes the menu.
 */
public class MitelCallForwardDropdownContextMenuDialog extends BaseContextMenuDialog {

    /** A tap on the menu outside its rows: the menu closes with no choice made. */
    public static void onCallForwardMenuClick(MitelCallForwardDropdownContextMenuDialog dialog, View view) {
        dialog.dismiss();
    }
}
