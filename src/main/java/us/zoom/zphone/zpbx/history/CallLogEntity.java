/*
 * Mutable holder for one party of a call log entry, such as the caller, callee, operator or
 * receptionist, as built by CallLogEntityMapper. Every field is set through the constructor and
 * can be changed later through its setter, with no validation or null checks. The only derived
 * value is isExtLevelTwo, computed from extLevel on each call.
 */
package us.zoom.zphone.zpbx.history;

public final class CallLogEntity {
    public static final int FIELD_COUNT = 8;
    private String aid;
    private boolean anonymous;
    private String accountCode;
    private String eid;
    private int extLevel;
    private String extNumber;
    private String jid;
    private String location;
    private String name;
    private String number;
    private int numberType;
    private String partnerAccountId;
    private String phoneNumber;

    /**
     * Parameters are positional and do not follow the field declaration order: aid, eid, jid,
     * name, location, extNumber, extLevel, number, numberType, phoneNumber, anonymous,
     * partnerAccountId, accountCode. Ten of them are Strings, so a swapped argument still
     * compiles, and CallLogEntityMapper must pass them in exactly this order.
     */
    public CallLogEntity(String str, String str2, String str3, String str4, String str5, String str6, int i, String str7, int i2, String str8, boolean z, String str9, String str10) {
        this.aid = str;
        this.eid = str2;
        this.jid = str3;
        this.name = str4;
        this.location = str5;
        this.extNumber = str6;
        this.extLevel = i;
        this.number = str7;
        this.numberType = i2;
        this.phoneNumber = str8;
        this.anonymous = z;
        this.partnerAccountId = str9;
        this.accountCode = str10;
    }

    public final String getAid() {
        return this.aid;
    }

    public final void setAid(String str) {
        this.aid = str;
    }

    public final String getEid() {
        return this.eid;
    }

    public final void setEid(String str) {
        this.eid = str;
    }

    public final String getJid() {
        return this.jid;
    }

    public final void setJid(String str) {
        this.jid = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String str) {
        this.location = str;
    }

    public final int getExtLevel() {
        return this.extLevel;
    }

    public final void setExtLevel(int i) {
        this.extLevel = i;
    }

    public final String getExtNumber() {
        return this.extNumber;
    }

    public final void setExtNumber(String str) {
        this.extNumber = str;
    }

    /**
     * True only for an extLevel of exactly 2, so 1 or 3 give false. Nothing is cached, so a call
     * to setExtLevel changes this result at once.
     */
    public final boolean isExtLevelTwo() {
        return this.extLevel == 2;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String str) {
        this.number = str;
    }

    public final int getNumberType() {
        return this.numberType;
    }

    public final void setNumberType(int i) {
        this.numberType = i;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(String str) {
        this.phoneNumber = str;
    }

    public final boolean isAnonymous() {
        return this.anonymous;
    }

    public final void setAnonymous(boolean z) {
        this.anonymous = z;
    }

    public final String getPartnerAccountId() {
        return this.partnerAccountId;
    }

    public final void setPartnerAccountId(String str) {
        this.partnerAccountId = str;
    }

    public final String getAccountCode() {
        return this.accountCode;
    }

    public final void setAccountCode(String str) {
        this.accountCode = str;
    }
}
