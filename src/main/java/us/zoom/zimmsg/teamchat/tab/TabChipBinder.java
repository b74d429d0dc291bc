/*
 * Wraps a tab chip item in a DynamicBadgesTabChip that carries the item's text and a badge
 * listener, then inserts it into the layout at the given position.
 */
package us.zoom.zimmsg.teamchat.tab;

import java.lang.ref.WeakReference;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;

public final class TabChipBinder {

    public static final void addDynamicBadgesTab(ZMPrismChipTabLayout layout, ZMPrismChipTabLayout.TabChipItem item,
            int position, BadgeChangeListener listener) {
        DynamicBadgesTabChip chip = new DynamicBadgesTabChip(item, item.getText());
        // Only a weak reference is kept, so the listener must be held strongly elsewhere or it may
        // be garbage-collected while the chip still exists.
        chip.setListener(new WeakReference<BadgeChangeListener>(listener));
        layout.addItem(chip, position);
    }
}
