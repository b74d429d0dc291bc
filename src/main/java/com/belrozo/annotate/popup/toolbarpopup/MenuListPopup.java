package com.belrozo.annotate.popup.toolbarpopup;

import android.view.View;
import android.widget.PopupWindow;

import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;

/** The annotation toolbar's popup list of menu items. */
public class MenuListPopup extends PopupWindow {

    /** An item of the list was picked: the popup closes. */
    public static void handleItemClick(MenuListPopup popup, ZMBaseRecyclerViewAdapter adapter, View view, int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            popup.dismiss();
        }
    }
}
