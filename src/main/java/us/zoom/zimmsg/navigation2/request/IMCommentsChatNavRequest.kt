package us.zoom.zimmsg.navigation2.request

import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.navigation2.model.SessionThreadRequest
import us.zoom.zmsg.navigation2.base.request.RequestBuilder

/** Opens a thread (its comments screen) of a session, from the activity its key's host names. */
class IMCommentsChatNavRequest : RequestBuilder<IMCommentsChatNavRequest, SessionThreadRequest> {

    private var params: SessionThreadRequest? = null
    private var callback: Function1<Any?, Any?>? = null

    override fun setParams(param: SessionThreadRequest?): RequestBuilder<IMCommentsChatNavRequest, SessionThreadRequest> = apply { params = param }

    override fun build(function: Function1<*, *>?): IMCommentsChatNavRequest = this

    @Suppress("UNCHECKED_CAST")
    override fun setCallback(callback: Function1<*, *>?): RequestBuilder<IMCommentsChatNavRequest, SessionThreadRequest> =
        apply { this.callback = callback as Function1<Any?, Any?>? }

    fun buildRequest(param: SessionThreadRequest): IMCommentsChatNavRequest = apply { params = param }

    /** Opens the thread (the request's label is its id, its time the thread's server time). */
    fun navigate(target: Any?) {
        val param = params ?: return
        val host = param.key.host ?: return
        NavigationRouter.getInstance().showCommentsFragment(host.activity, param.key.sessionId, param.label,
            param.timeMillis, null, null)
        callback?.invoke(this)
    }
}
