/*
 * Adapts the shared custom reminder sheet to the team chat messenger. newInstance packs the
 * session id, server time and start time into the fragment arguments, and the three overrides hand
 * the base sheet the ChatOptionManager, MessengerModule and NavigationRouter singletons.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment

class IMCustomReminderSheetFragment : CustomReminderSheetFragment() {

        companion object {
                fun newInstance(
                        sessionId: String,
                        serverTime: Long,
                        startTime: Int,
                ): CustomReminderSheetFragment = IMCustomReminderSheetFragment().apply {
                        val args = Bundle()
                        args.putString("session_id", sessionId)
                        args.putLong("server_time", serverTime)
                        // The start time goes under the "timeout" key, and IMRemindMeSheetFragment
                        // passes its own timeout into this parameter.
                        args.putInt("timeout", startTime)
                        arguments = args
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
