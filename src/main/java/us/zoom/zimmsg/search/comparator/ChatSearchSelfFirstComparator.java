/*
 * Orders chat search results by the same contact, local and name rules as the plain search
 * comparator, then uses isMyself as a final tie-breaker. The self check runs only after every
 * earlier rule has returned no verdict. So the own user never outranks an entry already separated
 * by the contact, local or name rules.
 */
package us.zoom.zimmsg.search.comparator;

import java.util.Comparator;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.ChatContact;

public class ChatSearchSelfFirstComparator implements Comparator<ChatContact> {
    String searchKey;

    /**
     * A null keyword throws NullPointerException at trim.
     */
    public ChatSearchSelfFirstComparator(String keyword) {
        this.searchKey = keyword.trim();
    }

    // Same ordering as the plain search comparator, with the own user placed first on ties.
    @Override
    public int compare(ChatContact chatContact, ChatContact chatContact2) {
        boolean iscontact = chatContact.isContact();
        boolean iscontact2 = chatContact2.isContact();
        if (iscontact) {
            if (!iscontact2) {
                return -1;
            }
        } else if (iscontact2) {
            return 1;
        } else {
            if (!iscontact2) {
                if (chatContact.isLocalSearch() && !chatContact2.isLocalSearch()) {
                    return -1;
                }
                if (!chatContact.isLocalSearch() && chatContact2.isLocalSearch()) {
                    return 1;
                }
            }
        }
        if (iscontact && iscontact2) {
            String displayName = chatContact.getDisplayName();
            String displayName2 = chatContact2.getDisplayName();
            if (StringUtils.isMatch(displayName, this.searchKey) && !StringUtils.isMatch(displayName2, this.searchKey)) {
                return -1;
            }
            if (!StringUtils.isMatch(displayName, this.searchKey) && StringUtils.isMatch(displayName2, this.searchKey)) {
                return 1;
            }
            if (StringUtils.isMatch(displayName, this.searchKey) && StringUtils.isMatch(displayName2, this.searchKey)) {
                if (chatContact.isLocalSearch() && !chatContact2.isLocalSearch()) {
                    return -1;
                }
                if (!chatContact.isLocalSearch() && chatContact2.isLocalSearch()) {
                    return 1;
                }
                if (StringUtils.isMatch(this.searchKey, displayName, false) && !StringUtils.isMatch(this.searchKey, displayName2, false)) {
                    return -1;
                }
                if (!StringUtils.isMatch(this.searchKey, displayName, false) && StringUtils.isMatch(this.searchKey, displayName2, false)) {
                    return 1;
                }
            }
        }
        // Example: two contacts whose names both miss the key tie above, so the one with isMyself
        // true returns -1 here, or 1 when passed second.
        if (chatContact.isMyself() && !chatContact2.isMyself()) {
            return -1;
        }
        // Returns 0 when both entries or neither is the own user. Only the case where just the
        // second entry is the own user reaches the final 1.
        if (chatContact.isMyself() || !chatContact2.isMyself()) {
            return 0;
        }
        return 1;
    }
}
