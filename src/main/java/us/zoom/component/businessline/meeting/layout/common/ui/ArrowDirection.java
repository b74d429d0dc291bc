/*
 * Lists four arrow directions. Their entries are built once from values() by the Kotlin
 * enumEntries helper and cached for getEntries to return.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArrowDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
