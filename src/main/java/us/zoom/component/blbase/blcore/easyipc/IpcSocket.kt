/*
 * Holds the identity of one IPC connection, meaning its own and its peer's socket ids and process
 * ids, the peer business line and the server address. It relays connect events, disconnect events
 * and outgoing data for that connection to EasyIPCNative. Creating the object and each notify call
 * are logged with these identity fields.
 */
package us.zoom.component.blbase.blcore.easyipc

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.core.helper.LogHelper

class IpcSocket(
    val peerSocketId: Long,
    val selfSocketId: Long,
    val peerPid: Long,
    val selfPid: Long,
    val peerBusinessLine: Int,
    val serverAddress: String
) {
    init {
        logEvent("IPCSocket created")
    }

    /**
     * Builds one log line from the event text followed by every identity field, and logs the peer
     * business line by its name from IZmBusinessLine.nameOf rather than as the raw int.
     */
    private fun logEvent(eventMessage: String) {
        val businessLineText = IZmBusinessLine.nameOf(peerBusinessLine)
        LogHelper.log(
            logTag,
            buildString {
                append(eventMessage)
                append(", peerSocketID=")
                append(peerSocketId)
                append(", selfSocketID")
                append(selfSocketId)
                append(", peerPID=")
                append(peerPid)
                append(", selfPID=")
                append(selfPid)
                append(", peerBL=")
                append(businessLineText)
                append(", serverAddress=")
                append(serverAddress)
            }
        )
    }

    fun notifyConnected() {
        logEvent("onConnected called")
        EasyIPCNative.onSocketConnected(
            selfSocketId, selfPid,
            peerSocketId, peerPid,
            serverAddress
        )
    }

    fun notifyDisconnected() {
        logEvent("onDisconnected called")
        EasyIPCNative.onSocketDisconnected(
            selfSocketId, selfPid,
            peerSocketId, peerPid,
            serverAddress
        )
    }

    /**
     * Only the own socket id goes with the bytes, and unlike the notify calls, nothing is logged
     * for a send.
     */
    fun sendData(data: ByteArray) {
        EasyIPCNative.sendData(selfSocketId, data)
    }

    companion object {
        private const val logTag: String = "IPCSocket"
    }

}
