package us.zoom.zimmsg.repository.model;

import androidx.annotation.NonNull;

/**
 * One page of a search of the messages a person sent: the sender, the page size, the time range,
 * and the time of the last message the previous page ended with (0 for the first page).
 */
public final class SearchRequest {
    @NonNull
    private final String senderJid;
    private final int pageSize;
    private final long startTime;
    private final long endTime;
    private final long lastRecordTime;

    public SearchRequest(@NonNull String senderJid, int pageSize, long startTime, long endTime, long lastRecordTime) {
        this.senderJid = senderJid;
        this.pageSize = pageSize;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastRecordTime = lastRecordTime;
    }

    @NonNull
    public String getSenderJid() {
        return senderJid;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }
}
