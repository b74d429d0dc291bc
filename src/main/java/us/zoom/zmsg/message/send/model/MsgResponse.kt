/*
 * Carries a send outcome: ids, state and status code; createDefault and createWithSession (empty
 * session id) set state to MAX_RETRY.
 */
package us.zoom.zmsg.message.send.model

data class MsgResponse(
    val sessionId: String,
    val msgId: String? = null,
    val state: Int,

    val threadId: String? = null,
    val xmppStateCode: Int = 0 // status code
) {
    /**
     * Declared in the body, these properties stay out of equals, hashCode, copy and toString.
     */
    var sent: Boolean = false
    var request: SendMessageModel? = null

    var retryCount: Int = 0
    var timestamp: Long = 0

    companion object {
        fun createDefault(): MsgResponse {
            return createWithSession("")
        }

        fun createWithSession(sessionId: String): MsgResponse {
            return MsgResponse(sessionId, state = MAX_RETRY)
        }

        const val MAX_RETRY = 8
    }
}
