/*
 * Contract for one list entry's display state and its click action.
 */
package us.zoom.component.features.plist.api;

import kotlin.jvm.functions.Function0;

public interface PListItem {
    boolean isChecked();
    int getStatus();
    Function0 getClickAction();
    Integer getBadgeCount();
}
