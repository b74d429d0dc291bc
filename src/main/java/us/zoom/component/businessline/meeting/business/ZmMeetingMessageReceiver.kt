/*
 * Receives messages from the PT side for the meeting business line. Each action and typed query
 * resolves the target and message codes to names, logs them and returns a fixed answer: false for
 * actions and null for queries, whatever the payload. Only sendBytes forwards anything, handing
 * the raw payload to the Meeting2PTIPCPort singleton; sendResponse just logs the request id.
 */
package us.zoom.component.businessline.meeting.business

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.hybrid.ipc.Meeting2PTIPCPort
import us.zoom.component.blbase.blcore.messenger.interfaces.PTReceiver
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage
import us.zoom.core.helper.LogHelper

/*************************************************************
 *  ZmMeetingMessageReceiver
 *************************************************************/
class ZmMeetingMessageReceiver : PTReceiver
{
    // False tells the caller the action was not handled; requestId appears only in the log line,
    // and the payload is ignored.
    override fun doAction(target: Int, requestId: String, action: Int, payload: ByteArray?): Boolean
    {
        val name_to = IZmBusinessLine.nameOf(target)
        val name_action = IZmMeetingAwareMessage.nameOf(action)
        val ret = false
        LogHelper.debug(TAG, "receiveActionFromPT called, to=$name_to, action=$name_action, requestId=$requestId, ret=false")
        return ret
    }

    // A null answer means no value for the query; queryLong, queryString and queryBytes answer the
    // same way.
    override fun queryBoolean(target: Int, requestId: String, query: Int, payload: ByteArray?): Boolean?
    {
        val name_to = IZmBusinessLine.nameOf(target)
        val name_query = IZmMeetingAwareMessage.nameOf(query)
        val ret: Boolean? = null
        LogHelper.debug(TAG, "receiveBooleanQueryFromBL called, to=$name_to, query=$name_query, requestId=$requestId, ret=null")
        return ret
    }

    override fun queryLong(target: Int, requestId: String, query: Int, payload: ByteArray?): Long?
    {
        val name_to = IZmBusinessLine.nameOf(target)
        val name_query = IZmMeetingAwareMessage.nameOf(query)
        val ret: Long? = null
        LogHelper.debug(TAG, "receiveLongQueryFromPT called, to=$name_to, query=$name_query, requestId=$requestId, ret=null")
        return ret
    }

    override fun queryString(target: Int, requestId: String, query: Int, payload: ByteArray?): String?
    {
        val name_to = IZmBusinessLine.nameOf(target)
        val name_query = IZmMeetingAwareMessage.nameOf(query)
        val ret: String? = null
        LogHelper.debug(TAG, "receiveStringQueryFromPT called, to=$name_to, query=$name_query, requestId=$requestId, ret=null")
        return ret
    }

    override fun queryBytes(target: Int, requestId: String, query: Int, payload: ByteArray?): ByteArray?
    {
        val name_to = IZmBusinessLine.nameOf(target)
        val name_query = IZmMeetingAwareMessage.nameOf(query)
        val ret: ByteArray? = null
        LogHelper.debug(TAG, "receiveQueryFromPT called, to=$name_to, query=$name_query, requestId=$requestId, ret=null")
        return ret
    }

    // Unlike the other entry points, the payload here is non-null and passes to the IPC port
    // unchanged; the target is resolved only for the log.
    override fun sendBytes(target: Int, payload: ByteArray)
    {
        val name_to = IZmBusinessLine.nameOf(target)
        LogHelper.debug(TAG, "receiveNativeMessageFromPT called, to=$name_to")
        Meeting2PTIPCPort.getInstance().onMessageReceived(payload)
    }

    // Any payload is dropped, and nothing is forwarded for responses.
    override fun sendResponse(target: Int, requestId: String, payload: ByteArray?)
    {
        val name_to = IZmBusinessLine.nameOf(target)
        LogHelper.debug(TAG, "receiveResponseFromBL called, to=$name_to, requestId=$requestId")
    }

    companion object
    {
        private const val TAG: String = "ZmMeetingMessageReceiver"
    }
}
