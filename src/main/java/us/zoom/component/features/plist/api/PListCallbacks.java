/*
 * Callbacks for list changes, each with an empty default body, so implementers override only what
 * they need.
 */
package us.zoom.component.features.plist.api;

import java.util.List;

public interface PListCallbacks {
    default void onPListUserStatusChanged(List<String> newItems) {
    }

    default void onPListBodyDataChanged() {
    }

    default void onPListHeaderDataChanged() {
    }
}
