package us.zoom.zmsg.model;

import java.io.Serializable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A contact as the chat screens show it, copied from the messenger's buddy so that it outlives
 * the engine object.
 */
public class ZmBuddyMetaInfo implements Serializable, us.zoom.business.buddy.model.IZmBuddyMetaInfo {

    private static final long serialVersionUID = 1L;

    private String jid;
    private String screenName;
    private String accountEmail;
    private boolean isRobot;
    private boolean zoomRoomContact;
    private boolean myNote;
    private boolean sharedGlobalDirectory;
    private boolean myContact;
    /** The contact belongs to another account (an external contact). */
    private boolean externalUser;
    /** Where the contact's picture is kept on this device (null: none downloaded). */
    private String avatarPath;
    private transient us.zoom.business.buddy.IBuddyExtendInfo buddyExtendInfo;
    private boolean personalContact;
    private boolean aadContact;
    private boolean vipContactVCDisabled;

    /** Null for a null buddy. A buddy whose JID is the signed-in user's is the user's own notes. */
    public static ZmBuddyMetaInfo fromZoomBuddy(ZoomBuddy buddy, MessengerInstance messengerInst) {
        if (buddy == null) {
            return null;
        }
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo();
        info.jid = buddy.getJid();
        info.screenName = buddy.getScreenName();
        info.accountEmail = buddy.getEmail();
        info.isRobot = buddy.isRobot();
        info.zoomRoomContact = buddy.isZoomRoom();
        info.myContact = buddy.isMyContact();
        info.externalUser = buddy.isExternalContact();
        info.avatarPath = buddy.getLocalPicturePath();
        ZoomMessenger zoomMessenger = messengerInst != null ? messengerInst.getZoomMessenger() : null;
        ZoomBuddy myself = zoomMessenger != null ? zoomMessenger.getMyself() : null;
        info.myNote = myself != null && myself.getJid() != null && myself.getJid().equals(info.jid);
        info.personalContact = buddy.isPersonalContact();
        info.aadContact = zoomMessenger != null && zoomMessenger.isAADContact(info.jid);
        info.accountStatus = buddy.getAccountStatus();
        info.blocked = zoomMessenger != null && zoomMessenger.blockUserIsBlocked(info.jid);
        info.mobileOnline = buddy.isMobileOnline();
        info.signature = buddy.getSignature();
        info.buddyExtendInfo = new com.belrozo.videobox.model.ZmBuddyExtendInfo(buddy);
        info.propertyInit = true;
        return info;
    }

    /**
     * A cloud contact (of a linked Google or Outlook account) as a contact: its name, e-mail address
     * and id there; the user it is when it names one (user_i_d). Null for a null feed.
     */
    public static ZmBuddyMetaInfo fromCloudContactInfo(com.belrozo.videobox.ptapp.IMProtos.CmmIntegrationContactFeed feed,
            MessengerInstance messengerInst) {
        if (feed == null) {
            return null;
        }
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo();
        info.jid = feed.getUserID().isEmpty() ? null : feed.getUserID();
        info.screenName = (feed.getFirstName() + " " + feed.getLastName()).trim();
        info.accountEmail = feed.getEmailAddress();
        info.cloudContactId = feed.getContactId();
        ZoomMessenger zoomMessenger = messengerInst != null ? messengerInst.getZoomMessenger() : null;
        info.blocked = zoomMessenger != null && info.jid != null && zoomMessenger.blockUserIsBlocked(info.jid);
        info.propertyInit = true;
        return info;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    /** The screen name, else the e-mail address, else the JID. */
    public String getDisplayName() {
        if (screenName != null && !screenName.isEmpty()) {
            return screenName;
        }
        if (accountEmail != null && !accountEmail.isEmpty()) {
            return accountEmail;
        }
        return jid;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public boolean getIsRobot() {
        return isRobot;
    }

    public boolean isExternalUser() {
        return externalUser;
    }

    public boolean isZoomRoomContact() {
        return zoomRoomContact;
    }

    /** The screens mark the contact as outside the organization (not for room systems and bots). */
    public boolean isExternalUserForUi() {
        return externalUser && !zoomRoomContact && !isRobot;
    }

    /** Whether the contact is in the user's contact list. */
    public boolean isMyContact() {
        return myContact;
    }

    public boolean isMyNote() {
        return myNote;
    }

    /**
     * An entry of the account's shared global directory (an address book entry, not a chat
     * contact): it has a details page, no chat. A contact made from a ZoomBuddy is never one.
     */
    public boolean isSharedGlobalDirectory() {
        return sharedGlobalDirectory;
    }

    public void setSharedGlobalDirectory(boolean sharedGlobalDirectory) {
        this.sharedGlobalDirectory = sharedGlobalDirectory;
    }

    /** The contact's phone numbers and the like, when the address book or phone system gave them. */
    @androidx.annotation.Nullable
    public us.zoom.business.buddy.IBuddyExtendInfo getBuddyExtendInfo() {
        return buddyExtendInfo;
    }

    public void setBuddyExtendInfo(@androidx.annotation.Nullable us.zoom.business.buddy.IBuddyExtendInfo buddyExtendInfo) {
        this.buddyExtendInfo = buddyExtendInfo;
    }

    /** A contact the user added to the personal contacts (not from the directory). */
    public boolean isPersonalContact() {
        return personalContact;
    }

    /** A contact from the account's Azure AD directory. */
    public boolean isAADContact() {
        return aadContact;
    }

    /**
     * A VIP contact (of the phone system's VIP list) whose video calls are turned off: like the
     * directory entries above, one without a chat. A contact made from a ZoomBuddy is never one.
     */
    public boolean isVIPContactVCDisabled() {
        return vipContactVCDisabled;
    }

    public void setVIPContactVCDisabled(boolean vipContactVCDisabled) {
        this.vipContactVCDisabled = vipContactVCDisabled;
    }

    private int accountStatus;
    private boolean blocked;
    private boolean mobileOnline;
    private boolean phoneGroupType;

    /** The contact's account state (0 active; 1 and 2 deactivated or deleted). */
    public int getAccountStatus() {
        return accountStatus;
    }

    /** The user blocked the contact. */
    public boolean isBlocked() {
        return blocked;
    }

    public boolean getIsMobileOnline() {
        return mobileOnline;
    }

    /** The entry is a phone contact group of the address book, not a person. */
    public boolean isPhoneGroupType() {
        return phoneGroupType;
    }

    public void setPhoneGroupType(boolean phoneGroupType) {
        this.phoneGroupType = phoneGroupType;
    }

    /** A contact known only by email (not a Zoom user yet). */
    private boolean extendEmailContact;

    public boolean ismIsExtendEmailContact() {
        return extendEmailContact;
    }

    public void setmIsExtendEmailContact(boolean extendEmailContact) {
        this.extendEmailContact = extendEmailContact;
    }

    /** A Zoom Rooms device (not a person). */
    private boolean roomDevice;

    public boolean getIsRoomDevice() {
        return roomDevice;
    }

    public void setIsRoomDevice(boolean roomDevice) {
        this.roomDevice = roomDevice;
    }

    /** The contact's status message (signature line); null when none. */
    private String signature;
    /** The contact's properties were read from the messenger's buddy. */
    private boolean propertyInit;
    /** The row stands in a mention list (the chat input's @ list). */
    private boolean metaInfoFromMention;
    /** The row stands in the chat input's command popup. */
    private boolean showInCommandPopupView;

    public String getSignature() {
        return signature;
    }

    public boolean isPropertyInit() {
        return propertyInit;
    }

    public boolean isMetaInfoFromMention() {
        return metaInfoFromMention;
    }

    public void setMetaInfoFromMention(boolean metaInfoFromMention) {
        this.metaInfoFromMention = metaInfoFromMention;
    }

    /** The contact is offered for a mention in a group it is not a member of. */
    private boolean notInChannelMember;

    public boolean isNotInChannelMember() {
        return notInChannelMember;
    }

    public void setNotInChannelMember(boolean notInChannelMember) {
        this.notInChannelMember = notInChannelMember;
    }

    public boolean isShowInCommandPopupView() {
        return showInCommandPopupView;
    }

    public void setShowInCommandPopupView(boolean showInCommandPopupView) {
        this.showInCommandPopupView = showInCommandPopupView;
    }

    /** A contact request sent to an email address (no account user yet) that waits for an answer. */
    public boolean isPendingEmailBuddy() {
        return pending && extendEmailContact;
    }

    /** A contact request row still waiting for an answer. */
    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** The row of a contact request known by the peer's name only. */
    public static ZmBuddyMetaInfo initContactRequestScreenNameItem(boolean pending, String screenName,
            MessengerInstance messengerInst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo();
        info.screenName = screenName;
        info.pending = pending;
        return info;
    }

    /** The row of a contact request sent to an email address (no Zoom user yet): the address as its name. */
    public static ZmBuddyMetaInfo initItemFromEmail(boolean pending, String email, MessengerInstance messengerInst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo();
        info.accountEmail = email;
        info.screenName = email;
        info.extendEmailContact = true;
        info.pending = pending;
        return info;
    }

    /** The row of a contact request from a user known by jid, email and name (the email stands in for no name). */
    public static ZmBuddyMetaInfo initContactRequestJidEmailItem(boolean pending, String email, String jid,
            String screenName, MessengerInstance messengerInst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo();
        info.jid = jid;
        info.accountEmail = email;
        info.screenName = screenName == null || screenName.isEmpty() ? email : screenName;
        info.pending = pending;
        return info;
    }

    public ZmBuddyMetaInfo() {
    }

    /** The messaging context of a contact made with it (not kept when the contact is serialized). */
    private transient MessengerInstance messengerInst;

    /** An empty contact of that messaging context, filled by its setters (a contact typed in by e-mail, ...). */
    public ZmBuddyMetaInfo(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
        this.buddyExtendInfo = new com.belrozo.videobox.model.ZmBuddyExtendInfo();
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setAccoutEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    /**
     * The contact was invited to the channel groupId and has not joined yet (its e-mail or JID is on
     * the pending list of its messaging context); false for a contact made without one.
     */
    public boolean getIsChannelPendingMember(String groupId) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        com.belrozo.videobox.ptapp.IMProtos.SentInvitationList pending =
            zoomMessenger == null || groupId == null ? null : zoomMessenger.getChannelPendingList(groupId);
        if (pending == null) {
            return false;
        }
        for (com.belrozo.videobox.ptapp.IMProtos.SentInvitation invitation : pending.getInvitationsList()) {
            String who = invitation.getUserJidOrEmail();
            if (who != null && (who.equalsIgnoreCase(accountEmail) || who.equals(jid))) {
                return true;
            }
        }
        return false;
    }

    /** For a cloud contact (of a linked Google or Outlook account): its id there; null for others. */
    private String cloudContactId;

    public String getCloudContactId() {
        return cloudContactId;
    }

    public void setCloudContactId(String cloudContactId) {
        this.cloudContactId = cloudContactId;
    }

    /** A cloud contact: one with an id in a linked Google or Outlook account. */
    public boolean isCloudContact() {
        return cloudContactId != null && !cloudContactId.isEmpty();
    }

    /** The contact's id in the phone's address book (for a contact reached by phone number); 0: none. */
    private int contactId;
    /** The key the contact lists sort this contact under (its name as the address book sorts it). */
    private String sortKey;
    /** The contact has a Zoom account (not only a phone number or address book entry). */
    private boolean zoomUser;

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    /** A contact of the phone's address book. */
    public boolean isFromPhoneContacts() {
        return contactId != 0;
    }

    /** The address book's contact of this entry, when one was given (setContact); not kept when serialized. */
    private transient us.zoom.business.buddy.model.ZmContact contact;
    /** The entry came from a search of the account's directory on the web, not from the messenger's contacts. */
    private boolean fromWebSearch;

    /** The address book's contact given to this entry, else the one with the contact's first number; null when none. */
    public us.zoom.business.buddy.model.ZmContact getContact() {
        if (contact != null) {
            return contact;
        }
        return buddyExtendInfo == null ? null
                : us.zoom.business.buddy.BuddyManager.getInstance().getContact(buddyExtendInfo.getNormalizedPhoneNumber(0));
    }

    public void setContact(us.zoom.business.buddy.model.ZmContact contact) {
        this.contact = contact;
    }

    public boolean isFromWebSearch() {
        return fromWebSearch;
    }

    public void setIsFromWebSearch(boolean fromWebSearch) {
        this.fromWebSearch = fromWebSearch;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean getIsZoomUser() {
        return zoomUser;
    }

    public void setIsZoomUser(boolean zoomUser) {
        this.zoomUser = zoomUser;
    }

    /** The engine's kind of contact (the phone pages map 2, 4 to 7, 11 and 32 to their own types). */
    private int contactType;

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /** The contact's id in the phone system's directory (call forwarding keeps it as its target id). */
    private String buddyId;

    public String getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }
}
