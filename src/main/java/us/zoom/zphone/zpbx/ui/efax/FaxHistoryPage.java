/*
 * Holds one page of fax history in final fields: the total, the page index, the sender as a
 * PBXFaxHistoryItem, the page's FaxContactItem entries and its FaxRecipientInfo recipients. The
 * lists are stored as passed in, so later changes the caller makes to them show through the
 * getters.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.List;

public final class FaxHistoryPage {
    public static final int STABILITY = 8;
    private final int total;
    private final int pageIndex;
    private final PBXFaxHistoryItem sender;
    private final List<FaxContactItem> items;
    private final List<FaxRecipientInfo> recipients;

    /**
     * Argument order is total, pageIndex, sender, items, recipients.
     */
    public FaxHistoryPage(int i, int i2, PBXFaxHistoryItem pBXFaxHistoryItem, List<FaxContactItem> list, List<FaxRecipientInfo> list2) {
        this.total = i;
        this.pageIndex = i2;
        this.sender = pBXFaxHistoryItem;
        this.items = list;
        this.recipients = list2;
    }

    public final List<FaxContactItem> getItems() {
        return this.items;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final List<FaxRecipientInfo> getRecipients() {
        return this.recipients;
    }

    public final PBXFaxHistoryItem getSender() {
        return this.sender;
    }

    public final int getTotal() {
        return this.total;
    }
}
