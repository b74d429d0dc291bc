/*
 * Rewrites a menu item in place as an expanded or collapsed group header. Each method swaps the
 * leading icon for a chevron with a matching accessibility label and edits the item's existing
 * state object. Both force the title-first layout and clear the expandable flag. Only the expanded
 * form sets highlighted and loading, and only the collapsed form clears focusable.
 */
package us.zoom.prism.menu;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.prism.common.IconTextItem;
import us.zoom.videomeetings.R;

/**
 * Utils to convert normal menu items to expandable items
 */
public final class ExpandableMenuItems {
    public static final void applyExpandedState(@NonNull MenuItem2 menuItem2, @NonNull Context context) {
        menuItem2.setLeadingIcon(new IconTextItem(R.drawable.zm_prism_icon_chevron_down_fill, context.getString(R.string.zm_prism_acc_expanded)));
        menuItem2.getState().setHighlighted(true);
        menuItem2.getState().setLoading(true);
        menuItem2.getState().setExpandable(false);
        menuItem2.getState().setLayout(MenuLayout.TitleLayout.INSTANCE);
    }

    public static final void applyCollapsedState(@NonNull MenuItem2 menuItem2, @NonNull Context context) {
        menuItem2.setLeadingIcon(new IconTextItem(R.drawable.zm_prism_icon_chevron_right_fill, context.getString(R.string.zm_prism_acc_collapsed)));
        menuItem2.getState().setFocusable(false);
        menuItem2.getState().setExpandable(false);
        menuItem2.getState().setLayout(MenuLayout.TitleLayout.INSTANCE);
    }
}
