package us.zoom.zphone.zpbx.ui;

/**
 * One snapshot of the call history list's state, posted as a whole by PbxHistoryViewModel.
 */
public final class HistoryListState {
    private final int callItemRequestMode;
    private final boolean hasFetchedCallLogs;
    private final boolean isFetchingCallLogs;
    private final boolean isInEditMode;

    public HistoryListState(int callItemRequestMode, boolean hasFetchedCallLogs, boolean isFetchingCallLogs, boolean isInEditMode) {
        this.callItemRequestMode = callItemRequestMode;
        this.hasFetchedCallLogs = hasFetchedCallLogs;
        this.isFetchingCallLogs = isFetchingCallLogs;
        this.isInEditMode = isInEditMode;
    }

    public final int getCallItemRequestMode() {
        return this.callItemRequestMode;
    }

    public final boolean hasFetchedCallLogs() {
        return this.hasFetchedCallLogs;
    }

    public final boolean isFetchingCallLogs() {
        return this.isFetchingCallLogs;
    }

    public final boolean isInEditMode() {
        return this.isInEditMode;
    }

    /**
     * The list holds call logs once they have been fetched at least once.
     */
    public final boolean isValid() {
        return this.hasFetchedCallLogs;
    }
}
