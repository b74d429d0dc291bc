/*
 * Orders buddy list items for display in up to three stages, each set by a constructor flag or
 * always applied. First, when enabled, items with unread messages come before those without. Next,
 * when enabled, friends come before non-friends, non-pending before pending, and presence 0 before
 * any other presence. Finally, a locale-aware comparison of each item's sort key decides. A stage
 * only decides when the two items differ on it, so ties fall through to the next stage.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.view.IMBuddyItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.libtools.utils.StringUtils;

public class BuddyItemComparator implements Comparator<IMBuddyItem> {

    /**
     * PRIMARY strength ignores case and accent differences, so keys such as "anna" and "Ánna"
     * compare equal and neither item is ranked first by name.
     */
    private Collator collator;

    private boolean sortUnreadFirst;

    private boolean sortByStatus;

    public BuddyItemComparator(Locale locale, boolean sortUnreadFirst,
                               boolean sortByStatus) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
        this.sortUnreadFirst = sortUnreadFirst;
        this.sortByStatus = sortByStatus;
    }

    @Override
    public int compare(IMBuddyItem obj1, IMBuddyItem obj2) {
        if (obj1 == obj2) {
            return 0;
        }
        // Only the zero versus nonzero split counts: two items with 3 and 7 unread messages tie
        // here and go on to the later stages.
        if (sortUnreadFirst) {
            if (obj1.unreadMessageCount > 0
                    && obj2.unreadMessageCount == 0) {
                return -1;
            }

            if (obj1.unreadMessageCount == 0
                    && obj2.unreadMessageCount > 0) {
                return 1;
            }
        }

        if (sortByStatus) {
            // Non-friends sort after friends, and the pending check below runs only when both
            // items share the same non-friend flag.
            if (obj1.isNoneFriend) {
                if (!obj2.isNoneFriend) {
                    return 1;
                }
            } else {
                if (obj2.isNoneFriend) {
                    return -1;
                }
            }
            if (obj1.isPending) {
                if (!obj2.isPending) {
                    return 1;
                }
            } else {
                if (obj2.isPending) {
                    return -1;
                }
            }
            if (obj1.presence != obj2.presence) {
                int c = comparePresence(obj1.presence, obj2.presence);
                if (c != 0) {
                    return c;
                }
            }
        }

        String c1Str = getSortKey(obj1);
        String c2Str = getSortKey(obj2);
        return collator.compare(c1Str, c2Str);
    }

    /**
     * Only presence 0 is ranked: 0 against 3 gives -1, while 2 against 3 gives 0, which leaves the
     * order to the sort key.
     */
    private int comparePresence(int sta1, int sta2) {
        if (sta1 == 0 && sta2 != 0) {
            return -1;
        }

        if (sta2 == 0 && sta1 != 0) {
            return 1;
        }

        return 0;
    }

    /**
     * An item with a null or empty sortKey falls back to its email, and to "" when the email is
     * also null, so the collator is never handed null.
     */
    private String getSortKey(IMBuddyItem obj) {
        String sortKeyStr = obj.sortKey;
        if (StringUtils.isEmptyOrNull(sortKeyStr)) {
            sortKeyStr = obj.email;
            if (sortKeyStr == null) {
                sortKeyStr = "";
            }
        }

        return sortKeyStr;
    }
}
