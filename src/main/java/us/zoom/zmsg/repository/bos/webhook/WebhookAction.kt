package us.zoom.zmsg.repository.bos.webhook

import org.json.JSONObject

/** A webhook event for the chat apps' server: the action's kind (3: a command was typed) and its payload. */
data class WebhookAction(
    val actionType: Int,
    val payload: WebhookPayload
) {
    /** The payload as the server reads it. */
    fun toJson(): String {
        val command = JSONObject()
            .put("sessionId", payload.command.sessionId)
            .put("command", payload.command.command)
            .put("robotJid", payload.command.robotJid ?: "")
        return JSONObject()
            .put("type", payload.type)
            .put("data", command)
            .toString()
    }
}
