/*
 * Immutable bundle of what one history row needs: its position, the call item, the list of record
 * types, the selected ids and a subtitle.
 */
package us.zoom.zphone.zpbx.ui.history;

import java.util.List;

import us.zoom.zphone.zpbx.history.CallHistoryItem;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;

public final class HistoryRowState {
    public static final int VERSION = 8;
    private final CallHistoryItem item;
    private final List<PbxCallRecordType> items;
    private final int position;
    private final List<String> selectedIds;
    private final String subtitle;

    public HistoryRowState(int position, CallHistoryItem item, List<? extends PbxCallRecordType> items, List<String> selectedIds, String subtitle) {
        this.position = position;
        this.item = item;
        // Unchecked cast: the same list object is stored and returned by getItems, not a copy, so
        // its element type is only as narrow as the caller's list.
        this.items = (List<PbxCallRecordType>) items;
        this.selectedIds = selectedIds;
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final CallHistoryItem getItem() {
        return this.item;
    }

    public final List<PbxCallRecordType> getItems() {
        return this.items;
    }

    public final int getPosition() {
        return this.position;
    }

    public final List<String> getSelectedIds() {
        return this.selectedIds;
    }
}
