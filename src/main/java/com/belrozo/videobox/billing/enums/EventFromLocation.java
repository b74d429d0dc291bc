/*
 * Maps each place an event can come from to a fixed integer event source, read through
 * getEventSource. getEntries returns the Kotlin EnumEntries list, which is built once from
 * values().
 */
package com.belrozo.videobox.billing.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventFromLocation {
    UNKNOWN(41),
    ONBOARDING(66),
    MARKETING_NOTICE(80),
    POST_SCHEDULE_MEETING_PROMPT(31),
    CHANGE_TAB_PROMPT(16),
    SCHEDULE_MEETING_PROMPT(29),
    INMEETING_DIALOG(26),
    POSTMEETING_DIALOG(32);

    private static final EnumEntries<EventFromLocation> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int eventSource;

    public final int getEventSource() {
        return this.eventSource;
    }

    private EventFromLocation(int eventSource) {

        this.eventSource = eventSource;
    }

    public static EnumEntries<EventFromLocation> getEntries() {
        return ENTRIES;
    }
}
