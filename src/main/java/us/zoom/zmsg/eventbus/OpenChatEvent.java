package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * Asks the page that lists a contact to open the one-to-one chat with that contact.
 */
public class OpenChatEvent {

    @Nullable
    private final ZoomBuddy data;

    public OpenChatEvent(@Nullable ZoomBuddy data) {
        this.data = data;
    }

    @Nullable
    public ZoomBuddy getData() {
        return data;
    }
}
