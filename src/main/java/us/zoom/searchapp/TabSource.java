/*
 * Names the search app's main tabs and sub tabs and pairs each constant with a fixed source string
 * that callers read through getSourceValue. For example, the search fragment puts both tab values
 * into its launch arguments.
 */
package us.zoom.searchapp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class TabSource {
    public static final int NONE = 0;

    public enum MainTab {
        MEETING("searchApp_meeting"),
        TEAM_CHAT("searchApp_teamChat"),
        DOCS("searchApp_docs"),
        WHITEBOARD("searchApp_whiteboard"),
        CONTACTS("searchApp_contacts"),
        CALENDAR("searchApp_calendar");

        /**
         * Built once from values() when the enum class initializes, so every getEntries call
         * returns the same list in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String sourceValue;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        MainTab(String str) {
            this.sourceValue = str;
        }

        public final String getSourceValue() {
            return this.sourceValue;
        }
    }

    public enum SubTab {
        FILE("searchApp_teamChat_file"),
        DEFAULT("default_sub_tab");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String sourceValue;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        SubTab(String str) {
            this.sourceValue = str;
        }

        public final String getSourceValue() {
            return this.sourceValue;
        }
    }
}
