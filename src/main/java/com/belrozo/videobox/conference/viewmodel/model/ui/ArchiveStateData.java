package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

/**
 * The meeting's archiving state for the status strip (MEETING_STATUS_HANDLE_ARCHIVE): whether it
 * is archived, with which options, and whether a reminder is due and of which kind
 * ("normal_archive_des" or "zoom_phone_acr_des").
 */
public class ArchiveStateData {

    private final boolean archiveEnabled;
    private final long archiveOptions;
    private final boolean showReminder;
    @Nullable
    private final String reminderType;

    public ArchiveStateData(boolean archiveEnabled, long archiveOptions, boolean showReminder, @Nullable String reminderType) {
        this.archiveEnabled = archiveEnabled;
        this.archiveOptions = archiveOptions;
        this.showReminder = showReminder;
        this.reminderType = reminderType;
    }

    public boolean isArchiveEnabled() {
        return archiveEnabled;
    }

    public long getArchiveOptions() {
        return archiveOptions;
    }

    public boolean shouldShowReminder() {
        return showReminder;
    }

    @Nullable
    public String getReminderType() {
        return reminderType;
    }
}
