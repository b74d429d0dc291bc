package us.zoom.zimmsg.contacts.select;

/**
 * What a contact picker allows: whom it offers and whether addresses may be typed in, from the
 * account's and the channel's external-user settings.
 */
public class SelectContactsConfig {
    /** The picks given to the picker are not checked when it opens. */
    public boolean skipInitialSelection;
    /** The rows picked before are not checked again. */
    public boolean skipPreselected;
    /** An address without an account may be typed in (it gets an invitation). */
    public boolean allowAddPendingEmail;
    /** A contact may be added by typing its e-mail address. */
    public boolean allowAddByEmail;
    /** Contacts of other accounts may be picked. */
    public boolean allowExternalUser;
    /** External contacts are shown but may not be picked. */
    public boolean externalUserDisabled;
    /** Only contacts of my organization are offered. */
    public boolean onlySameOrg;
    /** The picker adds members to a channel (not a group chat). */
    public boolean isChannel;
    /** The channel owner's organization is not checked. */
    public boolean skipOwnerOrgCheck;
    /**
     * Who may be added when I am not of the owner's account: 0 anyone, 1 anyone of the owner's
     * organization, other values only my organization.
     */
    public int restrictType;
    /** The picker starts a new chat. */
    public boolean newChat;
    /** The picks given to the picker are shown checked and may not be unchecked. */
    public boolean preSelectedDisable;
    /** Blocked contacts are offered too. */
    public boolean containBlock;
    /** The channel's and account's external-user settings (as in SelectContactsParamter). */
    public boolean externalUsersCanAddExternalUsers;
    public boolean onlyAdminCanAddExternalUsers;
    public boolean onlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean externalCollabCanAddExternal;
    public boolean externalCollabCanOnlySameOrg;
    public int externalOwnerExternalCollabAccountSetting;
    /** The contact rows show the long external label ("External user") for contacts of another account. */
    public boolean showExternalUserLabel;
    /** The contact rows show the contact's presence. */
    public boolean showPresence;
    /** The contact rows show the short external label ("External") for contacts of another account. */
    public boolean showExternalLabel;
}
