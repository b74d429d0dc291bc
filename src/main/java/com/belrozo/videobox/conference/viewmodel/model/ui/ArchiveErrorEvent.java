package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * A request to show the archiving error dialog (SHOW_ARCHIVE_ERROR_DIALOG): whether archiving is
 * starting, and the archiving options it concerns.
 */
public class ArchiveErrorEvent {

    private final boolean start;
    private final long cmdValue;

    public ArchiveErrorEvent(boolean start, long cmdValue) {
        this.start = start;
        this.cmdValue = cmdValue;
    }

    public boolean isStart() {
        return start;
    }

    public long getCmdValue() {
        return cmdValue;
    }
}
