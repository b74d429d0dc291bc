/*
 * Meeting variant of the custom reminder sheet. It supplies the meeting messenger, navigation
 * context and chat option singletons to CustomReminderSheetFragment. Its factory packs the
 * session, server time and timeout into fragment arguments.
 */
package us.zoom.zmeetingmsg.view.mm

import android.os.Bundle
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger
import us.zoom.zmeetingmsg.navigation.MeetingNavContext
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.view.mm.CustomReminderSheetFragment

class MeetingCustomReminderSheetFragment : CustomReminderSheetFragment() {

    companion object{

        /**
         * Uses the same argument keys as MeetingRemindMeSheetFragment.newInstance, so the
         * remind-me sheet can pass its values straight through.
         */
        fun newInstance(
            sessionId: String,
            serverTime: Long,
            timeOutValue: Int
        ): CustomReminderSheetFragment {
            val args = Bundle()
            args.putString("session_id", sessionId)
            args.putLong("server_time", serverTime)
            args.putInt("timeout", timeOutValue)

            val fragment = MeetingCustomReminderSheetFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessenger.getInstance()
    }

    override fun getNavContext(): NavContext {
        return MeetingNavContext.getInstance()
    }

    override fun getChatOption(): ChatOption {
        return MeetingChatOption.getInstance()
    }
}
