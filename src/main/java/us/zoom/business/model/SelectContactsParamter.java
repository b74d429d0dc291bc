package us.zoom.business.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the contact picker is opened with: its texts, the contacts picked already, how many may be
 * picked, whom it may offer (external users, robots, blocked contacts), and the chat it adds them
 * to.
 */
public class SelectContactsParamter implements Serializable {
    public String title;
    public String btnOkText;
    public String instructionMessage;
    public String editHint;
    public List<String> preSelectedItems;
    public boolean isAnimBottomTop;
    public boolean isOnlySameOrganization;
    public boolean isExternalUsersCanAddExternalUsers;
    public boolean isOnlyAdminCanAddExternalUsers;
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean isExternalCollabCanAddExternal;
    public boolean isExternalCollabCanOnlySameOrg;
    public int externalOwnerExternalCollabAccountSetting;
    public int maxSelectCount;
    public int minSelectCount;
    public String sessionId;
    public String buddyId;
    public boolean isGroup;
    public boolean includeRobot;
    public boolean isContainsAllInGroup;
    public boolean isNotReturnSelectedData;
    public boolean isContainBlock;
    public boolean isInvitingMember;
    public boolean isResetLinkEnabled;
    public boolean isNewChat;
    public boolean isCreateMUC;
    /** The members were picked through the add-external-contact row's share-link choice (a link is sent to them). */
    public boolean isClickedOnAddExternalContactShareLink;
    /** Only one contact may be picked. */
    public boolean isSingleChoice;
    /** The pick is the new admin (owner) of an end-to-end encrypted channel, which an external user can't be. */
    public boolean isE2EAssignOwner;
    /** The signed-in user is offered too. */
    public boolean includeMe;
    /** Only personal contacts (made on this account) are offered. */
    public boolean showOnlyPersonalContacts;
    /** Only cloud contacts (of a linked Google or Outlook account) are offered. */
    public boolean showOnlyCloudContacts;
    /** The channel whose members are offered (a channel's contacts picked one by one). */
    public String groupId;
    /** The picks are members to invite to groupId. */
    public boolean inviteChannel;
    /** The picks made before, shown as chips. */
    public List<String> preSelectedSpanItems;
    /** The contacts picked before may be unchecked. */
    public boolean mableToDeselectPreSelected;
    /** Room systems are not offered. */
    public boolean mFilterZoomRooms;
    /** In the result: the whole channel groupId was checked. */
    public boolean isChecked;
}
