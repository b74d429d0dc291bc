package us.zoom.zmsg.ptapp.jnibean;

/**
 * Stand-in for the native messaging engine: a contact as the engine keeps it, by JID and
 * display name.
 */
public class ZoomBuddy {
    private final String jid;
    private String screenName;
    private String email;
    private boolean robot;
    private boolean zoomRoom;

    public ZoomBuddy(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String signature;
    private String phoneNumber;

    /** The contact's personal note (signature line). */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The contact's status message as the engine gives it: its text, with no start or clear time
     * (0: the only way the code sets one, setUserSignature, gives no time); null without a buddy or
     * a status message.
     */
    public static com.belrozo.videobox.ptapp.IMProtos.SignatureData getSignatureData(ZoomBuddy buddy) {
        if (buddy == null || buddy.signature == null || buddy.signature.isEmpty()) {
            return null;
        }
        return com.belrozo.videobox.ptapp.IMProtos.SignatureData.newBuilder().setContent(buddy.signature).build();
    }
    private boolean onlineE2EResource;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The contact's number on a plain SIP phone system (not the cloud one); null when none. */
    private String sipPhoneNumber;
    /** The contact's line on the cloud phone system; null when the contact has none. */
    private us.zoom.zmsg.ptapp.mm.ContactCloudSIP cloudSIPCallNumber;
    /** The contact is a phone-system account only, not a chat user. */
    private boolean sipAccount;
    /** The contact's account is in an organisation linked to the user's. */
    private boolean inLinkedOrg;
    /** Calls with the contact are blocked by the account's information barrier policy. */
    private boolean phoneCallBlockedByIB;
    /** The extra numbers of the contact's profile: label to number, in the profile's order. */
    private final java.util.Map<String, String> profileNumbers = new java.util.LinkedHashMap<>();

    public String getSipPhoneNumber() {
        return sipPhoneNumber;
    }

    public void setSipPhoneNumber(String sipPhoneNumber) {
        this.sipPhoneNumber = sipPhoneNumber;
    }

    public us.zoom.zmsg.ptapp.mm.ContactCloudSIP getCloudSIPCallNumber() {
        return cloudSIPCallNumber;
    }

    public void setCloudSIPCallNumber(us.zoom.zmsg.ptapp.mm.ContactCloudSIP cloudSIPCallNumber) {
        this.cloudSIPCallNumber = cloudSIPCallNumber;
    }

    public boolean isSIPAccount() {
        return sipAccount;
    }

    public void setSIPAccount(boolean sipAccount) {
        this.sipAccount = sipAccount;
    }

    public boolean isInLinkedOrg() {
        return inLinkedOrg;
    }

    public void setInLinkedOrg(boolean inLinkedOrg) {
        this.inLinkedOrg = inLinkedOrg;
    }

    public boolean isPhoneCallBlockedByIB() {
        return phoneCallBlockedByIB;
    }

    public void setPhoneCallBlockedByIB(boolean phoneCallBlockedByIB) {
        this.phoneCallBlockedByIB = phoneCallBlockedByIB;
    }

    public java.util.Map<String, String> getProfileNumbers() {
        return new java.util.LinkedHashMap<>(profileNumbers);
    }

    public void addProfileNumber(String label, String number) {
        profileNumbers.put(label, number);
    }

    /** Whether the contact is online on a device that can decrypt E2E messages. */
    public boolean hasOnlineE2EResource() {
        return onlineE2EResource;
    }

    public void setOnlineE2EResource(boolean online) {
        this.onlineE2EResource = online;
    }

    private boolean pending;
    private boolean showInClientDirectory;

    /** Invited to a chat but not yet joined it. */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** A robot listed in the client's directory (one the user may chat with). */
    public boolean isShowInClientDirectory() {
        return showInClientDirectory;
    }

    public void setShowInClientDirectory(boolean showInClientDirectory) {
        this.showInClientDirectory = showInClientDirectory;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public boolean isZoomRoom() {
        return zoomRoom;
    }

    public void setZoomRoom(boolean zoomRoom) {
        this.zoomRoom = zoomRoom;
    }

    /** The account's state (0 is active); the stand-in's contacts are all active. */
    public int getAccountStatus() {
        return 0;
    }

    /** Where the contact's picture is cached; the stand-in fetches no pictures. */
    /** Chats with the buddy are blocked by the account's information barrier policy. */
    private boolean imBlockedByIB;

    public boolean isIMBlockedByIB() {
        return imBlockedByIB;
    }

    public void setIMBlockedByIB(boolean imBlockedByIB) {
        this.imBlockedByIB = imBlockedByIB;
    }

    public String getLocalPicturePath() {
        return null;
    }

    /** 0: a person of the user's own account; the stand-in keeps no other kinds of contacts. */
    public int getBuddyType() {
        return 0;
    }

    private boolean myContact = true;
    private boolean externalContact;

    /** Whether the contact is in the user's contact list; the stand-in's contacts are, unless set otherwise. */
    public boolean isMyContact() {
        return myContact;
    }

    public void setMyContact(boolean myContact) {
        this.myContact = myContact;
    }

    /** Whether the contact belongs to another account than the user's. */
    public boolean isExternalContact() {
        return externalContact;
    }

    public void setExternalContact(boolean externalContact) {
        this.externalContact = externalContact;
    }
    /** The command prefix a chat app (a robot contact) answers to; the stand-in's apps have none. */
    public String getRobotCmdPrefix() {
        return "";
    }

    /** The chat app (a robot contact) turns off adding emoji in its chat; the stand-in's apps don't. */
    public boolean isChatAppDisableAddEmojiInAppSession() {
        return false;
    }

    /** The chat app (a robot contact) shows only "copy" in its messages' menus; the stand-in's apps don't. */
    public boolean isChatAppOnlyDisplayCopyItemInAppSession() {
        return false;
    }

    private boolean personalContact;

    /** Whether the user added the contact to the personal contacts (not from the directory). */
    public boolean isPersonalContact() {
        return personalContact;
    }

    public void setPersonalContact(boolean personalContact) {
        this.personalContact = personalContact;
    }

    /**
     * The contact's presence as the engine last heard it: 0 none, 1 away, 2 do not disturb (see
     * getPresenceStatus), 3 available, 4 extended away, 5 busy, 6 out of office. The stand-in hears
     * none unless set.
     */
    private int presence;
    private int presenceStatus;
    private int resourceType;
    private boolean presenceSynced;
    private boolean desktopOnline;
    private boolean mobileOnline;
    private boolean padOnline;
    private boolean pzrOnline;

    public int getPresence() {
        return presence;
    }

    public void setPresence(int presence) {
        this.presence = presence;
    }

    /** The kind of do-not-disturb (1 set by the user, 2 a calendar event, 3 a label, 4 sharing, 6 out of office). */
    public int getPresenceStatus() {
        return presenceStatus;
    }

    public void setPresenceStatus(int presenceStatus) {
        this.presenceStatus = presenceStatus;
    }

    /** The client the presence came from (2, 3, 4: a phone or a tablet). */
    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /** The presence was synced from the servers at least once. */
    public boolean isPresenceSynced() {
        return presenceSynced;
    }

    public void setPresenceSynced(boolean presenceSynced) {
        this.presenceSynced = presenceSynced;
    }

    public boolean isDesktopOnline() {
        return desktopOnline;
    }

    public void setDesktopOnline(boolean desktopOnline) {
        this.desktopOnline = desktopOnline;
    }

    public boolean isMobileOnline() {
        return mobileOnline;
    }

    public void setMobileOnline(boolean mobileOnline) {
        this.mobileOnline = mobileOnline;
    }

    public boolean isPadOnline() {
        return padOnline;
    }

    public void setPadOnline(boolean padOnline) {
        this.padOnline = padOnline;
    }

    /** Online on a Zoom Room (PZR) client. */
    public boolean isPZROnline() {
        return pzrOnline;
    }

    public void setPZROnline(boolean pzrOnline) {
        this.pzrOnline = pzrOnline;
    }
}
