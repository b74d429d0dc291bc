package com.belrozo.videobox.confapp.meeting.buddy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.common.ConfChatAttendeeItem;

/**
 * Whom the meeting's buddy chooser picked: one participant, or everyone in the meeting (the
 * chooser's "everyone" receiver, node id 0).
 */
public class ConfSelectedBuddyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NonNull
    private final ConfChatAttendeeItem attendee;
    private final boolean allSelected;

    public ConfSelectedBuddyInfo(@NonNull ConfChatAttendeeItem attendee, boolean allSelected) {
        this.attendee = attendee;
        this.allSelected = allSelected;
    }

    /** The picked receiver's name as the chooser showed it. */
    @Nullable
    public String getNameValue() {
        return attendee.name;
    }

    /** Everyone in the meeting was picked. */
    public boolean isAllSelected() {
        return allSelected;
    }

    /** The picked participant's node id; 0 for everyone. */
    public long getNodeId() {
        return allSelected ? 0 : attendee.nodeID;
    }

    @NonNull
    public ConfChatAttendeeItem getAttendee() {
        return attendee;
    }
}
