package us.zoom.zmsg.view.mm;

/**
 * A contact row of a contact picker: the contact's JID.
 */
public class MMBuddyItem {
    private final String buddyJid;

    public MMBuddyItem(String buddyJid) {
        this.buddyJid = buddyJid;
    }

    public String getBuddyJid() {
        return buddyJid;
    }
}
