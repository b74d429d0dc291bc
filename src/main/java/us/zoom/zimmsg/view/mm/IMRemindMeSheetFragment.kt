/*
 * Adapts the shared remind-me sheet to the team chat messenger. newInstance stores the session,
 * message, server time, timeout, group flag and chosen reminder action in the fragment arguments.
 * The overrides supply the ChatOptionManager, MessengerModule and NavigationRouter singletons.
 * When the base sheet asks for a custom reminder, this class opens IMCustomReminderSheetFragment
 * with its own session id, server time and timeout.
 */
package us.zoom.zimmsg.view.mm

import android.os.Bundle
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

class IMRemindMeSheetFragment : RemindMeSheetFragment() {
        companion object {
                fun newInstance(
                        sessionId: String,
                        messageId: String?,
                        serverTime: Long,
                        timeout: Int,
                        isMsgFromGroup: Boolean,
                        reminderAction: RemindMeSheetFragment.Action,
                ): RemindMeSheetFragment {
                        return IMRemindMeSheetFragment().also { frg ->
                                frg.arguments = Bundle().also {
                                        it.putString("session_id", sessionId)
                                        it.putString("message_id", messageId)
                                        it.putLong("server_time", serverTime)
                                        it.putInt("timeout", timeout)
                                        it.putBoolean("isMsgFromGroup", isMsgFromGroup)
                                        // The action is stored with putSerializable, so
                                        // RemindMeSheetFragment.Action must be Serializable.
                                        it.putSerializable("reminderAction", reminderAction)
                                }
                        }
                }
        }

        override fun getMessengerInst(): MessengerInstance {
                return MessengerModule.getInstance()
        }

        override fun getNavContext(): NavContext {
                return NavigationRouter.getInstance()
        }

        override fun showCustomReminderSheet() {
                // The custom sheet is shown on the activity's fragment manager rather than a child
                // manager, so it is not removed along with this sheet. requireActivity throws if
                // this fragment is detached.
                IMCustomReminderSheetFragment.newInstance(
                        sessionId,
                        serverTime,
                        timeout
                ).show(requireActivity().supportFragmentManager, "RemindMeSheetFragment")
        }

        override fun getChatOption(): ChatOption {
                return ChatOptionManager.getInstance()
        }
}
