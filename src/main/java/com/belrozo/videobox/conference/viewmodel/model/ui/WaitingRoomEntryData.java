package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

/**
 * Users who entered the waiting room (ON_USER_EVENTS_AX), as a screen reader announces them: the
 * user's name when one entered, else how many entered.
 */
public class WaitingRoomEntryData {
    @Nullable
    private final String userName;
    private final int count;

    public WaitingRoomEntryData(@Nullable String userName, int count) {
        this.userName = userName;
        this.count = count;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public int getCount() {
        return count;
    }
}
