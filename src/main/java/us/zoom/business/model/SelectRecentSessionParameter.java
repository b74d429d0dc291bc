package us.zoom.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the picker of recent chats and contacts is opened with: the chat it adds to, and whom it may
 * offer (external users, by the channel's and the account's settings).
 */
public class SelectRecentSessionParameter implements Serializable {
    public String groupId;
    public boolean isGroup;
    public String buddyId;
    public boolean isNotReturnSelectedData;
    public boolean isOnlyAdminCanAddExternalUsers;
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean isExternalCollabCanAddExternal;
    public boolean isExternalCollabCanOnlySameOrg;
    public int mExternalOwnerExternalCollabAccountSetting;
    public boolean isResetLinkEnabled;
    public boolean isNewChat;
    /** Only picks of the channel's members are offered (a channel's contacts, not the channel). */
    public boolean isGroupContactSelect;
    /** External contacts were picked to be added (the invite link is then offered to them). */
    public boolean isClickedOnAddExternalContactShareLink;

    /** A new channel is made of the picks, with the name and settings below. */
    public boolean isCreateChannelGroup;
    public String createChannelName;
    public String classificationId;
    public boolean isPrivateGroup;
    public boolean isCanMakeShareLink;
    public boolean isAccessHistory;
    public boolean isOnlyAdminCanAddMembers;
    public boolean isRestrictSameOrg;
    public boolean isExternalUsersCanAddExternalUsers;
    public boolean isPostByAdmin;
    public boolean isAllowEveryoneToReply;
    public boolean isAtAllDisabled;
    public boolean isAtAllRestrictedToAdmins;
    public boolean isRequireApprovalToInviteLink;
    public boolean isInstantMeetingOptionEnable;
    /** Who may add apps, use workflows, edit tabs and start the channel's meetings (the channel's settings' values). */
    public int whoCanAddAppInChat;
    public int whoCanUseWorkFlow;
    public int whoCanEditTabs;
    public int whoCanChannelInstantMeeting;

    /** A personal folder is made of the picks (createFolderName), or the folder folderId is changed. */
    public boolean isCreateFolder;
    public boolean isUpdateFolder;
    public String folderId;
    public String createFolderName;
    /** The folder's members before the change. */
    public List<String> orgFolderMembers;
    /** The made folder's members page opens afterwards. */
    public boolean jump2FolderMember;
}
