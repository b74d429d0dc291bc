package us.zoom.zmsg.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * When a channel's invite link may be offered (the pickers' "invite by link" row and the toast
 * that a link was sent).
 */
public final class InviteLinkPolicy {

    /** The policy the pages ask. */
    public static final InviteLinkPolicy CHECKER = new InviteLinkPolicy();

    private InviteLinkPolicy() {
    }

    /** The account lets invite links be shared. */
    public boolean isInviteLinkEnabled(@Nullable MessengerInstance messengerInst) {
        ZoomMessenger messenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        return messenger != null && messenger.isEnableShareInviteLink();
    }

    /**
     * The channel sessionId's link may be offered: links are on and the channel lets one be made;
     * then always for its owner or a sub-admin, else (unless only the account admin may add external
     * users) for a user of the owner's organization or when external users may join (see
     * InviteLinkHelper.canShare).
     */
    public boolean evaluate(@NonNull MessengerInstance messengerInst, @Nullable String sessionId, boolean isGroup,
            boolean inviteLinkDisabled, boolean canMakeShareLink, boolean isOwnerOrSubAdmin, boolean amISameOrgWithOwner,
            boolean externalAllowed, boolean onlyAccountAdminCanAddExternal) {
        if (sessionId == null || (onlyAccountAdminCanAddExternal && !isOwnerOrSubAdmin)) {
            return false;
        }
        return InviteLinkHelper.canShare(messengerInst, sessionId, externalAllowed,
                !inviteLinkDisabled && canMakeShareLink, isOwnerOrSubAdmin, amISameOrgWithOwner, false, false);
    }
}
