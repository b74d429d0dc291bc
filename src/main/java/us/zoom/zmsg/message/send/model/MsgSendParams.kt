/*
 * Holds a message's session, id and thread plus state, retry count and flag; state defaults to
 * DEFAULT_STATE.
 */
package us.zoom.zmsg.message.send.model

class MsgSendParams(
    val sessionId: String,
    val msgId: String,
    val timestamp: Long = 0,

    val threadId: String? = null,
    val state: Int = DEFAULT_STATE,
    val retryCount: Int = 0,
    val flagged: Boolean = false,
) {
    companion object {
        const val DEFAULT_STATE = 0
    }
}
