package us.zoom.zmsg.view

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Whether a channel's invite link may be shared.
 */
class InviteLinkHelper {
    companion object {
        /**
         * Only while the account allows invite links and the channel is neither read-only nor
         * archived; then always for the channel's owner or a sub-admin, else when the user is in
         * the owner's organization or the channel lets outside people in.
         */
        @JvmStatic
        fun canShare(
            messengerInstance: MessengerInstance,
            sessionId: String,
            allowExternal: Boolean,
            isEnableShareInviteLink: Boolean,
            isOwnerOrSubAdmin: Boolean,
            amISameOrgWithOwner: Boolean,
            isReadOnly: Boolean,
            isArchived: Boolean
        ): Boolean {
            if (!isEnableShareInviteLink || isReadOnly || isArchived || sessionId.isEmpty()) {
                return false
            }
            if (isOwnerOrSubAdmin) {
                return true
            }
            return amISameOrgWithOwner || allowExternal
        }
    }
}
