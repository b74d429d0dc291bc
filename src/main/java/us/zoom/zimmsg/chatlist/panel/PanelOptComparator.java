/*
 * Orders panel options so that pinned options with unread items come first, then by ascending
 * order value.
 */
package us.zoom.zimmsg.chatlist.panel;

import java.util.Comparator;

import us.zoom.zimmsg.chatlist.panel.data.PanelOptItem;

final class PanelOptComparator implements Comparator<PanelOptItem> {
    public PanelOptComparator() {
    }

    @Override
    public int compare(PanelOptItem o1, PanelOptItem o2) {
        // Null items throw a NullPointerException.
        o1.getClass();
        o2.getClass();
        if (isPinnedWithUnread(o1) && !isPinnedWithUnread(o2)) {
            return -1;
        } else if (isPinnedWithUnread(o2) && !isPinnedWithUnread(o1)) {
            return 1;
        } else {
            // Reached when both or neither item is pinned with unread items; e.g. orders 3 and 5
            // give -2, so the first item sorts earlier.
            return o1.getOrder() - o2.getOrder();
        }
    }

    private final boolean isPinnedWithUnread(PanelOptItem option) {
        return option.isPinned() && option.getUnreadCount() > 0;
    }
}
