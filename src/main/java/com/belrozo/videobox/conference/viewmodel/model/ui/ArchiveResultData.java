package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * The outcome of a change to the meeting's archiving (MEETING_STATUS_REFRESH_ARCHIVE): whether it
 * succeeded, and the archive options then in force.
 */
public class ArchiveResultData {

    private final boolean success;
    private final long archiveOptions;

    public ArchiveResultData(boolean success, long archiveOptions) {
        this.success = success;
        this.archiveOptions = archiveOptions;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getArchiveOptions() {
        return archiveOptions;
    }
}
