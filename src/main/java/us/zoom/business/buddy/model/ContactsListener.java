package us.zoom.business.buddy.model;

/**
 * Told when the device's address book has been read again (a contact may have been added or
 * changed).
 */
public interface ContactsListener {
    void onContactsCacheUpdated();
}
