package com.belrozo.videobox.view;

/**
 * A contact as the contact lists show it: what BuddyItemComparator orders them by (unread messages, friendship,
 * a pending request, presence, then the sort key or the email).
 */
public class IMBuddyItem {
    /** Messages from the contact not read yet. */
    public int unreadMessageCount;
    /** The contact is not (or no longer) in the user's contacts. */
    public boolean isNoneFriend;
    /** A contact request to or from the contact waits for an answer. */
    public boolean isPending;
    /** The contact's presence; 0 is available. */
    public int presence;
    /** The key the contact's name sorts under; empty or null sorts by the email. */
    public String sortKey;
    public String email;
}
