package us.zoom.business.sip;

import unnamed.EntryList;
import unnamed.EntryListFactory;

public enum SipIncomeDeclineWithMsgSendType {
    DISABLE,
    CHAT,
    SMS;

    /**
     * Built once in declaration order, so reordering the constants reorders the entries.
     */
    private static final EntryList ENTRIES = EntryListFactory.of(values());

    public static EntryList getEntries() {
        return ENTRIES;
    }
}
