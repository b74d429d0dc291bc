package us.zoom.zmsg.repository.bos

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.bos.webhook.WebhookAction

/** Sends the chat apps' webhook events of a messaging context through its messenger. */
class BosRepository(private val messengerInst: MessengerInstance) {

    /** Sends the event; false when the messenger is down. */
    fun dispatch(action: WebhookAction): Boolean {
        val zoomMessenger = messengerInst.zoomMessenger ?: return false
        return zoomMessenger.sendBosWebhookEvent(action.actionType, action.toJson())
    }
}
