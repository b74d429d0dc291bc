package us.zoom.zmsg.message.send.listeners

import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.internal.SendMessageTask
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * Sends one kind of message (an emitter): text, a file, an image, a GIF, a sticker, an app card or
 * a slash command. A processor hands it the draft to send and calls [handleSend].
 */
abstract class MessageSendResultHandler {

    /** The draft this emitter sends. */
    abstract fun getDraft(): SendMessageModel

    abstract fun setModel(model: SendMessageModel)

    /** Sends the draft through the messenger: the send's response (state 9: sent). */
    abstract fun handleSend(call: Call): MsgResponse

    /** The draft a processor prepared (files copied, lists split) becomes the one to send. */
    open fun prepareRequest(request: SendMessageModel) {
        setModel(request)
    }

    /**
     * The response for what the messenger answered to a send: state 9 with the new message's id
     * when it went out (the call's listener hears it with the draft), else state 11 (the listener
     * hears a failure, progress 8, with the messenger's error code).
     */
    fun handleResponse(
        call: Call,
        result: MessageResponseResult,
        messenger: ZoomMessenger,
        model: SendMessageModel
    ): MsgResponse {
        val listener = (call as? SendMessageTask)?.listenerCallback ?: SendListener.NONE
        val threadId = model.subject
        return if (result.isSuccess) {
            val response = MsgResponse(model.sessionId, result.messageId, 9, threadId)
            response.sent = true
            response.request = model
            response.timestamp = result.serverTime
            listener.onIntercept(call, response, model)
            response
        } else {
            val response = MsgResponse(model.sessionId, result.messageId, 11, threadId, result.errorCode)
            response.request = model
            listener.onSendFailed(call, 8, result.errorCode)
            response
        }
    }
}
