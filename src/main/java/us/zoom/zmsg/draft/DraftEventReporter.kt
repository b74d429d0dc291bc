package us.zoom.zmsg.draft

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.MessengerInstance

/** Reports the drafts page's scheduled-message events to the engine's chat telemetry. */
object DraftEventReporter {

    /** The user asked to change when a scheduled message of the session goes out. */
    @JvmStatic
    fun reportEvent(messengerInst: MessengerInstance?, sessionId: String?) {
        val info = ZMsgProtos.ChatInteractInfo.newBuilder()
            .setEventType(2)
            .setEventContext("drafts_edit_scheduled_time")
            .setChatEntityInfo(ZMsgProtos.ChatEntityInfo.newBuilder().setSessionId(sessionId.orEmpty()))
            .build()
        messengerInst?.reportChatInteract(info.toByteArray())
    }
}
