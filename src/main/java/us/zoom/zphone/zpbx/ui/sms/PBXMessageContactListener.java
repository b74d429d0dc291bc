package us.zoom.zphone.zpbx.ui.sms;

/**
 * Opens an SMS conversation with a contact picked in a list (isMergeGroup: the contact stands for
 * a merged group of numbers).
 */
public interface PBXMessageContactListener {
    void openSmsToContact(PBXMessageContact contact, boolean isMergeGroup);
}
