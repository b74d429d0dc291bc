/*
 * Acts as the front door for messages to other business lines. Each call first logs readable names
 * for the target, the IPC mode and the thread mode, plus the message for actions and queries. It
 * then asks selectSender for a handler and forwards the call without the ipcMode argument. The IPC
 * mode matters only when the target line is not the current process's line. Because any of the
 * three handlers may be null, each method has a no-handler outcome: queries return their fallback,
 * doAction returns false, and sendRaw and sendMessage drop the message after logging it.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineHandler
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineSender
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager
import us.zoom.component.blbase.blcore.messenger.messages.clips.IZmClipsAwareMessage
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.LogHelper

/**
 * BusinessLineSender implementation:
 * route message to the default sender by default;
 * route message to aidl ipc when the business line supports it and ipc mode is aidl;
 * route message to broadcast ipc when the business line supports it and ipc mode is broadcast;
 */
class BusinessLineMessageSender(
    private val utils: BusinessLineUtils,
    private val router: ChannelManager,
    private val defaultSender: BusinessLineHandler?,
    private val aidlSender: BusinessLineHandler?,
    private val broadcastSender: BusinessLineHandler?
) : BusinessLineSender {

    companion object {
        private const val TAG = "ZmBLMessageSender"
    }

    /**
     * Resolves a message id to a name for logging only. The id is looked up in the Meeting or the
     * Clips message names depending on the target; for example, to = Clips.ordinal uses
     * IZmClipsAwareMessage.nameOf(what). Any other target gets a fixed error text instead of a
     * lookup.
     */
    private fun getQueryStringInBLMessageNameByMid(to: Int, what: Int): String {
        return if (to == IZmBusinessLine.Meeting.ordinal) {
            IZmMeetingAwareMessage.nameOf(what)
        } else if (to == IZmBusinessLine.Clips.ordinal) {
            IZmClipsAwareMessage.nameOf(what)
        } else {
            "Error! Invalid Message!"
        }
    }

    override fun queryBytes(
        to: Int,
        requestId: String,
        action: Int,
        fallback: ByteArray,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): ByteArray {
        // These names are built only for the log line below; the raw ints are what get forwarded
        // to the handler.
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        val actionName = getQueryStringInBLMessageNameByMid(to, action)
        LogHelper.log(
            TAG,
            "queryResultInBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName, " +
                    "query=$actionName, fallback=$fallback, requestId=$requestId"
        )
        val sender = selectSender(to, ipcMode)
        // If no handler was selected, the elvis operator returns the caller's fallback; a handler
        // that is present supplies its own result, which is passed through as is.
        return sender?.queryBytes(to, requestId, action, fallback, param, threadMode) ?: fallback
    }

    override fun doAction(
        to: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        val actionName = getQueryStringInBLMessageNameByMid(to, action)
        LogHelper.log(
            TAG,
            "doActionInBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName, " +
                    "action=$actionName, requestId=$requestId"
        )
        val sender = selectSender(to, ipcMode)
        // With no handler, the action is reported as not done (false); otherwise the handler's own
        // boolean is returned.
        return sender?.doAction(to, requestId, action, param, threadMode) ?: false
    }

    override fun queryBoolean(
        to: Int,
        requestId: String,
        action: Int,
        fallback: Boolean,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        val actionName = getQueryStringInBLMessageNameByMid(to, action)
        LogHelper.log(
            TAG,
            "queryBooleanResultInBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName, " +
                    "query=$actionName, fallback=$fallback, requestId=$requestId"
        )
        val sender = selectSender(to, ipcMode)
        // A null handler yields the fallback, as in the other query methods.
        return sender?.queryBoolean(to, requestId, action, fallback, param, threadMode) ?: fallback
    }

    override fun queryLong(
        to: Int,
        requestId: String,
        action: Int,
        fallback: Long,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Long {
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        val actionName = getQueryStringInBLMessageNameByMid(to, action)
        LogHelper.log(
            TAG,
            "queryLongResultInBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName, " +
                    "query=$actionName, fallback=$fallback, requestId=$requestId"
        )
        val sender = selectSender(to, ipcMode)
        // A null handler yields the fallback; otherwise the handler's value is returned.
        return sender?.queryLong(to, requestId, action, fallback, param, threadMode) ?: fallback
    }

    override fun queryString(
        to: Int,
        requestId: String,
        action: Int,
        fallback: String,
        param: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): String {
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        val actionName = getQueryStringInBLMessageNameByMid(to, action)
        LogHelper.log(
            TAG,
            "queryStringResultInBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName, " +
                    "query=$actionName, fallback=$fallback, requestId=$requestId"
        )
        val sender = selectSender(to, ipcMode)
        // A null handler yields the fallback string; otherwise the handler decides the result.
        return sender?.queryString(to, requestId, action, fallback, param, threadMode) ?: fallback
    }

    override fun sendRaw(to: Int, message: ByteArray, ipcMode: Int, threadMode: Int) {
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        LogHelper.log(
            TAG,
            "sendNativeMessageToBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName"
        )
        // ipcMode is used up by the selection step; the handler receives only the thread mode.
        val sender = selectSender(to, ipcMode)
        // If no handler is available, nothing beyond the log line above happens.
        sender?.sendRaw(to, message, threadMode)
    }

    override fun sendMessage(to: Int, requestId: String, message: ByteArray?, ipcMode: Int, threadMode: Int) {
        val toName = IZmBusinessLine.nameOf(to)
        val ipcModeName = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val threadModeName = IZmBusinessLineThreadMode.nameOf(threadMode)
        LogHelper.log(
            TAG,
            "responseToBL called, to=$toName, ipcMode=$ipcModeName, threadMode=$threadModeName, requestId=$requestId"
        )
        val sender = selectSender(to, ipcMode)
        // The message bytes may be null and are forwarded as they are; with no handler, the call
        // ends after the log line.
        sender?.sendMessage(to, requestId, message, threadMode)
    }

    /**
     * Picks the handler. If utils reports that 'to' is not the current process's line,
     * AIDL.ordinal maps to aidlSender, Broadcast.ordinal maps to broadcastSender, and any other
     * value maps to defaultSender. If 'to' is the current line, defaultSender is used whatever the
     * mode. For example, to = Meeting.ordinal with ipcMode = Broadcast.ordinal selects
     * broadcastSender only when Meeting is not the current process's line. The result is null
     * whenever the chosen handler was passed in as null.
     */
    private fun selectSender(to: Int, ipcMode: Int): BusinessLineHandler? {
        return if (!utils.isCurrentProcessLine(to)) {
            when (ipcMode) {
                IZmBusinessLineIPCMode.AIDL.ordinal -> aidlSender
                IZmBusinessLineIPCMode.Broadcast.ordinal -> broadcastSender
                else -> defaultSender
            }
        } else {
            defaultSender
        }
    }
}
