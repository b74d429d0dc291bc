/*
 * Three constants, DISABLE, CHAT and SMS, whose entries list is built once at class load and
 * shared through getEntries.
 */
package us.zoom.business.sip;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SipIncomeDeclineWithMsgSendType {
    DISABLE,
    CHAT,
    SMS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
