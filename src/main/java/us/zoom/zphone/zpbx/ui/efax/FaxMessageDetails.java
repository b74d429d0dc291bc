/*
 * Immutable bundle of the strings and lists shown for one fax message: header, title, subtitle,
 * footer, sender entries, attachment names and summary. The constructor stores each argument as
 * given, with no null checks or copies, so later changes to the passed lists show through
 * getEntries and getAttachmentNames.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.List;

public final class FaxMessageDetails {
    private final String headerText;
    private final String title;
    private final String subtitle;
    private final String footer;
    private final List<FaxSenderInfo> entries;
    private final List<String> attachmentNames;
    private final String summary;

    public FaxMessageDetails(String headerText,
                             String title,
                             String subtitle,
                             String footer,
                             List<FaxSenderInfo> entries,
                             List<String> attachmentNames,
                             String summary) {
        this.headerText = headerText;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.entries = entries;
        this.attachmentNames = attachmentNames;
        this.summary = summary;
    }

    public List<FaxSenderInfo> getEntries() {
        return entries;
    }

    /**
     * Returns the headerText field; the getter name differs from the field name.
     */
    public String getHeader() {
        return headerText;
    }

    public List<String> getAttachmentNames() {
        return attachmentNames;
    }

    public String getFooter() {
        return footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
