package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * An action-sheet row written as a menu entry: a tap calls onItemClick, and a navigation item
 * (one that opens another screen) shows the arrow.
 */
public interface MenuItem extends ActionItem {

    void onItemClick(@NonNull Fragment fm);

    default boolean isNavigationItem() {
        return false;
    }

    @Override
    default void performAction(@NonNull Fragment host) {
        onItemClick(host);
    }

    @Override
    default boolean hasNextArrow() {
        return isNavigationItem();
    }
}
