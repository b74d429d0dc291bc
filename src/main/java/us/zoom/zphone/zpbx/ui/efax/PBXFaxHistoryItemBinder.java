/*
 * Draws PBXFaxHistoryItem rows by reusing FaxHistoryAdapter with the item type fixed, passing the
 * context on to it.
 */
package us.zoom.zphone.zpbx.ui.efax;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class PBXFaxHistoryItemBinder extends FaxHistoryAdapter<PBXFaxHistoryItem> {
    public static final int $stable = 0;

    public PBXFaxHistoryItemBinder(@NotNull Context context) {
        super(context);
    }
}
