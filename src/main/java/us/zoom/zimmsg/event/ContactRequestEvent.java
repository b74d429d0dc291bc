package us.zoom.zimmsg.event;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.contacts.ZoomContactRequestItem;

/**
 * Posted when the user answers a contact request in the request list: the request, with the status
 * the answer gave it (accepted or declined).
 */
public class ContactRequestEvent {
    @NonNull
    private final ZoomContactRequestItem item;

    public ContactRequestEvent(@NonNull ZoomContactRequestItem item) {
        this.item = item;
    }

    @NonNull
    public ZoomContactRequestItem getItem() {
        return item;
    }

    public boolean isAccepted() {
        return item.isAcceptedRequest();
    }

    public boolean isDeclined() {
        return item.isDeclinedRequest();
    }
}
