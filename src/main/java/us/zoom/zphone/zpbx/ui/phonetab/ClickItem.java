/*
 * Pairs any payload object with the click listener to run for it. Both values are fixed at
 * construction, and the subclasses build the payload from their own value.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;

public class ClickItem {
    public static final int $stable = 8;
    private final Object payload;
    private final View.OnClickListener clickListener;

    public ClickItem(Object payload, View.OnClickListener clickListener) {
        this.payload = payload;
        this.clickListener = clickListener;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final Object getPayload() {
        return this.payload;
    }
}
