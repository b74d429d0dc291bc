package us.zoom.zimmsg.navigation2.request

import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.navigation2.model.SessionChatRequest
import us.zoom.zmsg.navigation2.base.request.RequestBuilder

/** Opens a session's chat screen (a group's or a contact's), from the activity its key's host names. */
class SessionChatNavRequest : RequestBuilder<SessionChatNavRequest, SessionChatRequest> {

    private var params: SessionChatRequest? = null
    private var callback: Function1<Any?, Any?>? = null

    override fun setParams(param: SessionChatRequest?): RequestBuilder<SessionChatNavRequest, SessionChatRequest> = apply { params = param }

    override fun build(function: Function1<*, *>?): SessionChatNavRequest = this

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>?): RequestBuilder<SessionChatNavRequest, SessionChatRequest> =
        apply { this.callback = callback as Function1<Any?, Any?>? }

    fun buildRequest(param: SessionChatRequest): SessionChatNavRequest = apply { params = param }

    /**
     * Opens the chat: a group's (the request's second field says the session is a group), else
     * the one with the contact. The callback is told once it was asked for.
     */
    fun navigate(target: Any?) {
        val param = params ?: return
        val host = param.key.host ?: return
        if (param.isActive) {
            ChatNavigationHelper.openSessionChat(host.activity, param.key.sessionId, param.intent, false, false)
        } else {
            val buddy = MessengerModule.getMessengerInstance().zoomMessenger?.getBuddyWithJID(param.key.sessionId) ?: return
            ChatNavigationHelper.openBuddyChat(host.activity, buddy, param.intent, false, false)
        }
        callback?.invoke(this)
    }
}
