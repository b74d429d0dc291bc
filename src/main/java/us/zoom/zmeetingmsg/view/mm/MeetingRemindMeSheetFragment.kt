/*
 * Meeting variant of the remind-me sheet. It binds the shared RemindMeSheetFragment to the meeting
 * messenger, navigation context and chat option. When a custom reminder is chosen, it opens
 * MeetingCustomReminderSheetFragment instead of the generic sheet.
 */
package us.zoom.zmeetingmsg.view.mm

import android.os.Bundle
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger
import us.zoom.zmeetingmsg.navigation.MeetingNavContext
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

class MeetingRemindMeSheetFragment : RemindMeSheetFragment() {
    override fun getChatOption(): ChatOption {
        return MeetingChatOption.getInstance()
    }

    override fun getNavContext(): NavContext {
        return MeetingNavContext.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessenger.getInstance()
    }

    /**
     * Forwards this sheet's sessionId, serverTime and timeout to the custom sheet. requireActivity
     * throws if the fragment is no longer attached.
     */
    override fun showCustomReminderSheet() {
        val fragment = MeetingCustomReminderSheetFragment.newInstance(
            sessionId, serverTime,
            timeout
        )
        fragment.show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment")
    }

    companion object {
        /**
         * Stores session_id, server_time and timeout in the arguments, the keys the custom
         * reminder factory also uses.
         */
        fun newInstance(
            sessionId: String,
            serverTime: Long,
            timeOutValue: Int
        ): RemindMeSheetFragment {
            val fragment = MeetingRemindMeSheetFragment()
            val args = Bundle()
            args.putString("session_id", sessionId)
            args.putLong("server_time", serverTime)
            args.putInt("timeout", timeOutValue)
            fragment.setArguments(args)
            return fragment
        }
    }
}
