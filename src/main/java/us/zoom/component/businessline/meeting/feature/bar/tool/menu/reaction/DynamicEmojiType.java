/*
 * Lists six reaction kinds in a fixed order. getEntries returns a list built once from values() at
 * class load, so it keeps declaration order, with Balloon first and Heart last.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DynamicEmojiType {
    Balloon,
    Rocket,
    Thumbsup,
    Joy,
    Tada,
    Heart;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
