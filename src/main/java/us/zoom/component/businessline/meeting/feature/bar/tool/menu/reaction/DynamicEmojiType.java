package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import unnamed.am2;
import unnamed.xl1;

public enum DynamicEmojiType {
    Balloon,
    Rocket,
    Thumbsup,
    Joy,
    Tada,
    Heart;

    public static xl1 getEntries() {
        return ENTRIES;
    }

    /**
     * Filled once from values(), which lists the constants in declaration order.
     */
    private static final xl1 ENTRIES = am2.c(values());
}
