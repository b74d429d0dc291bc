/*
 * Orders chat search results using a trimmed keyword. The contact flag decides first, and
 * isLocalSearch breaks ties between two non-contacts. Between two contacts, a display name
 * matching the keyword wins, then isLocalSearch, then the reverse match call. Any pair that no
 * rule separates compares as 0.
 */
package us.zoom.zimmsg.search.comparator;

import java.util.Comparator;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.ChatContact;

public class ChatSearchComparator implements Comparator<ChatContact> {
    String searchKey;

    /**
     * The keyword is trimmed once here, and a null keyword throws NullPointerException.
     */
    public ChatSearchComparator(String keyword) {
        this.searchKey = keyword.trim();
    }

    // Contacts come first, then local results, then names matching the search key.
    @Override
    public int compare(ChatContact chatContact, ChatContact chatContact2) {
        boolean iscontact = chatContact.isContact();
        boolean iscontact2 = chatContact2.isContact();
        // Example: a contact against a non-contact returns -1 here, and the reverse pair returns
        // 1, before any name is read.
        if (iscontact) {
            if (!iscontact2) {
                return -1;
            }
        } else if (iscontact2) {
            return 1;
        } else {
            // Two non-contacts are ordered only by isLocalSearch, so if both flags agree the
            // result is 0.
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
                // Reached only when both names match and both local flags agree. This call passes
                // the key first, with false, unlike the calls above.
                if (StringUtils.isMatch(this.searchKey, displayName, false) && !StringUtils.isMatch(this.searchKey, displayName2, false)) {
                    return -1;
                }
                if (!StringUtils.isMatch(this.searchKey, displayName, false) && StringUtils.isMatch(this.searchKey, displayName2, false)) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
