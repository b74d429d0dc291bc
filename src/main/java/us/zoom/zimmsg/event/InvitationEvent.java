package us.zoom.zimmsg.event;

import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * Posted when a contact invitation leads to a chat: the contact to chat with.
 */
public class InvitationEvent {

    @Nullable
    private final ZoomBuddy data;

    public InvitationEvent(@Nullable ZoomBuddy data) {
        this.data = data;
    }

    @Nullable
    public ZoomBuddy getData() {
        return data;
    }
}
