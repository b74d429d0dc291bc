/*
 * A checked-change listener that forwards the button and the new checked state, with the stored
 * table list, to one of two static methods. kind 0 goes to k.c.c, and every other value goes to
 * k.h.c.
 */
package unnamed;

import android.widget.CompoundButton;

public final class TableListCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed in the constructor; several listeners can share the same table list with different
     * kinds.
     */
    public final byte kind;
    public final us.zoom.prism.tablelist.j tableList;

    public TableListCheckListener(us.zoom.prism.tablelist.j tableList, byte kind) {
        this.kind = kind;
        this.tableList = tableList;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        byte kind = this.kind;
        us.zoom.prism.tablelist.j tableList = this.tableList;
        switch (kind) {
            case 0:
                us.zoom.prism.tablelist.k.c.c(tableList, buttonView, z);
                return;
            default:
                us.zoom.prism.tablelist.k.h.c(tableList, buttonView, z);
                return;
        }
    }
}
