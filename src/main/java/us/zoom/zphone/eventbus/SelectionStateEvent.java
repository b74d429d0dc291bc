package us.zoom.zphone.eventbus;

/**
 * Posted when the selection in a history list changes: how many rows are selected, whether no row
 * can be deleted, and the select-all state (2 all deletable rows selected, 3 none selected, 0 some).
 */
public class SelectionStateEvent {
    private int selectedCount;
    private boolean noDeletableItems;
    private int selectAllState;

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public boolean isNoDeletableItems() {
        return noDeletableItems;
    }

    public void setNoDeletableItems(boolean noDeletableItems) {
        this.noDeletableItems = noDeletableItems;
    }

    public int getSelectAllState() {
        return selectAllState;
    }

    public void setSelectAllState(int selectAllState) {
        this.selectAllState = selectAllState;
    }

    @Override
    public String toString() {
        return "SelectionStateEvent(selectedCount=" + selectedCount + ", noDeletableItems=" + noDeletableItems
                + ", selectAllState=" + selectAllState + ")";
    }
}
