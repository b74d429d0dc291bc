package us.zoom.zimmsg.contacts;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Who may add external users to chats, by the account's settings: only account admins, external
 * collaborators, and only people of the same organization; and a channel owner's own setting.
 */
public class ExternalContactsSettings {

    private final boolean accountAdminCanAddExternal;
    private final boolean externalCollabCanAddExternal;
    private final boolean externalCollabCanOnlySameOrg;
    @Nullable
    private final MessengerInstance messengerInst;

    public ExternalContactsSettings(@Nullable MessengerInstance messengerInst, boolean accountAdminCanAddExternal,
            boolean externalCollabCanAddExternal, boolean externalCollabCanOnlySameOrg) {
        this.messengerInst = messengerInst;
        this.accountAdminCanAddExternal = accountAdminCanAddExternal;
        this.externalCollabCanAddExternal = externalCollabCanAddExternal;
        this.externalCollabCanOnlySameOrg = externalCollabCanOnlySameOrg;
    }

    /** Only account admins may add external users (set in the admin portal). */
    public boolean isAccountAdminCanAddExternal() {
        return accountAdminCanAddExternal;
    }

    public boolean isExternalCollabCanAddExternal() {
        return externalCollabCanAddExternal;
    }

    public boolean isExternalCollabCanOnlySameOrg() {
        return externalCollabCanOnlySameOrg;
    }

    /**
     * The external-collaboration setting of the chat's owner: 1 when the owner is an external
     * contact (their organization's setting applies), 0 when the owner is of the user's account
     * or unknown.
     */
    public int getExternalOwnerCollabSetting(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        ZoomGroup group = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getGroupById(sessionId);
        ZoomBuddy owner = group == null ? null : zoomMessenger.getBuddyWithJID(group.getOwnerJid());
        return owner != null && owner.isExternalContact() ? 1 : 0;
    }
}
