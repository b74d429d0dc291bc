package us.zoom.zphone.zpbx.ui.efax;

/**
 * One party of a fax (sender or recipient) as the engine reports it: its phone number, name, jid,
 * caller attestation level, whether it is anonymous, its account and extension, and its fax
 * number.
 */
public final class ContactInfo {
    private final String number;
    private final String name;
    private final String contactId;
    private final int attestLevel;
    private final boolean fixedLabel;
    private final String accountId;
    private final String extensionId;
    private final String phoneNumber;

    public ContactInfo(String number, String name, String contactId, int attestLevel, boolean fixedLabel,
                       String accountId, String extensionId, String phoneNumber) {
        this.number = number;
        this.name = name;
        this.contactId = contactId;
        this.attestLevel = attestLevel;
        this.fixedLabel = fixedLabel;
        this.accountId = accountId;
        this.extensionId = extensionId;
        this.phoneNumber = phoneNumber;
    }

    public String getNumber() {
        return this.number;
    }

    public String getName() {
        return this.name;
    }

    /**
     * The party's jid.
     */
    public String getContactId() {
        return this.contactId;
    }

    public int getAttestLevel() {
        return this.attestLevel;
    }

    /**
     * True for an anonymous party: it is shown under the fixed label, never looked up by number.
     */
    public boolean isFixedLabel() {
        return this.fixedLabel;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getExtensionId() {
        return this.extensionId;
    }

    /**
     * The party's fax number.
     */
    public String getPhoneNumber() {
        return this.phoneNumber;
    }
}
