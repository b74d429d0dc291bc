package us.zoom.business.tab;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus when the tab already selected is tapped again, so that its page can
 * react (for example by scrolling to its top).
 */
public class TabReselectEvent {
    @NonNull
    private final String uniqueId;

    public TabReselectEvent(@NonNull String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /** The unique id of the tab tapped again. */
    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }
}
