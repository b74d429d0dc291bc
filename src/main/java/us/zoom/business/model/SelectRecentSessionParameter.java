package us.zoom.business.model;

import java.io.Serializable;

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
}
