/*
 * Adapts the shared channel-invite management sheet to the team chat messenger by supplying the
 * ChatOptionManager, MessengerModule and NavigationRouter singletons to the base sheet.
 * newInstance stores the session id, link id and ttl in the fragment arguments before the sheet is
 * shown.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.view.mm.ManageChannelInvitesSheetFragment

class IMManageChannelInvitesSheetFragment : ManageChannelInvitesSheetFragment() {

        companion object {
                const val TAG = "IMManageChannelInvitesSheetFragment"

                fun newInstance(
                        sessionId: String?,
                        linkId: String?,
                        ttl: Long,
                ): IMManageChannelInvitesSheetFragment {
                        // Null session or link ids are stored as null entries, and ttl is stored
                        // as given with no range check.
                        val args = Bundle().also {
                                it.putString("session_id", sessionId)
                                it.putString("link_id", linkId)
                                it.putLong("ttl", ttl)
                        }
                        // Arguments are set before the fragment is returned, so they exist before
                        // any lifecycle callback runs.
                        return IMManageChannelInvitesSheetFragment().also {
                                it.arguments = args
                        }
                }
        }

        override fun getChatOption(): ChatOption {
                return ChatOptionManager.getInstance()
        }

        override fun getMessengerInst(): MessengerInstance {
                return MessengerModule.getInstance()
        }

        override fun getNavContext(): NavContext {
                return NavigationRouter.getInstance()
        }

}
