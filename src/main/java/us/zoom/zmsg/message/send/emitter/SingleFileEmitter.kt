/*
 * Sends one local file as a chat message. handleSend runs a fixed pipeline over a fresh
 * MessageSendInfo: it checks the messenger, lets prepareMessage fill the shared fields, resolves
 * the file with getFile, and lets prepareFileIntegration add the file and storage fields. It then
 * sends the message and passes the result to the inherited handleResponse. Any step can end the
 * send by returning a MsgResponse, with state 8 in every failure shown here. Subclasses override
 * getFile and prepareFileIntegration, setting their own fields before calling super.
 */
package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.ZMsgProtos
import java.io.File
import us.zoom.business.buddy.BuddyDisplayNames
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.MessageSendUtilsKt.getShareLabel
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.MessageSendInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

open class SingleFileEmitter(model: SendMessageModel) : MessageSendResultHandler() {
    /**
     * Each step reads this field again rather than keeping a copy, so setModel changes what any
     * later step sees.
     */
    private var model: SendMessageModel = model
    open val logTag: String
        get() = "SingleFileEmitter"

    override fun getDraft(): SendMessageModel {
        return model
    }

    override fun handleSend(call: Call): MsgResponse {
        val message = MessageSendInfo()
        val messengerInstance = call.messenger
        val zoomMessenger = messengerInstance.zoomMessenger
        if (zoomMessenger == null) {
            LogHelper.info(logTag, "[send] messenger is null")
            return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
        }
        // A non-null response ends the send before the file is looked up; null means the step
        // filled its part of message.
        val response = prepareMessage(call, message, messengerInstance, zoomMessenger)
        if (response != null) {
            return response
        }
        val file = getFile()
        if (file == null) {
            LogHelper.info(logTag, "[send] getFile() is null")
            return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
        }
        val fileResponse = prepareFileIntegration(call, message, file, messengerInstance, zoomMessenger)
        if (fileResponse != null) {
            return fileResponse
        }
        val messageResponseResult = MessageResponseResult()
        zoomMessenger.sendMessage(message, true, messageResponseResult)
        return handleResponse(call, messageResponseResult, zoomMessenger, model)
    }

    override fun setModel(model: SendMessageModel) {
        this.model = model
    }

    /**
     * Returns state 8 only when the messenger has no current user. Otherwise it fills the shared
     * fields and sets message type 10, which later steps may overwrite.
     */
    open fun prepareMessage(
        call: Call,
        message: MessageSendInfo,
        messengerInstance: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        val sender = model.sessionId
        val myself = messenger.myself
        if (myself == null) {
            LogHelper.info(logTag, "[send] myself is null")
            return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
        }
        val context = model.activity
        val subject = model.subject
        val threadTime = model.timestamp
        // A thread id or thread time marks the message as a reply in a thread
        val isThreadReply = subject != null && !subject.isBlank() || threadTime != 0L
        val collection = model.fontStyles
        message.setMessageType(10)
        // Example: a blank subject with timestamp 0 gives thread type 1, while a null subject with
        // a non-zero timestamp still gives 2.
        message.setThreadType(if (isThreadReply) 2 else 1)
        message.setE2EMessage(model.isAttached)
        message.setExpanded(model.isExpanded)
        message.setSessionId(sender)
        message.setE2EFakeMessage(context.getString(R.string.zm_msg_e2e_fake_message))
        // A null or empty style list leaves the font style unset.
        if (collection != null && !collection.isEmpty()) {
            message.setFontStyle(ZMsgProtos.FontStyle.newBuilder().addAllItem(collection).build())
        }
        if (isThreadReply) {
            val builder = ZMsgProtos.CommentInfo.newBuilder()
            builder.setThrId(model.subject)
            builder.setThrTime(model.timestamp)
            builder.setThrOwnerJid(model.label)
            message.setCommentInfo(builder.build())
        }
        message.setSaved(model.isSaved)
        return null
    }

    /**
     * Always sets the local path. The share branch runs only when the repository routes this
     * session to third-party storage and the draft is not silent.
     */
    open fun prepareFileIntegration(
        call: Call,
        message: MessageSendInfo,
        file: File,
        messengerInstance: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        val sender = model.sessionId
        val myself = messenger.myself
        if (myself == null) {
            LogHelper.info(logTag, "[send] myself is null")
            return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
        }
        val context = model.activity
        message.setLocalFilePath(file.path)
        if (model.repository.useThirdFileStorage(sender, messengerInstance) && !model.isSilent) {
            val mgr = messengerInstance.getEmbeddedFileIntegrationMgr()
            if (mgr == null || StringUtils.isEmptyOrNull(sender)) {
                LogHelper.info(logTag, "[send] videoPreviewInfo is null")
                return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
            }
            // Without cached root node info, the code requests it and fails this send with state
            // 8; a later attempt passes only if the cache then holds the info.
            if (mgr.getRootNodeInfoFromCache(sender) == null) {
                mgr.getRootNodeInfo(sender)
                LogHelper.info(logTag, "[send] videoPreviewInfo is null")
                return MsgResponse(model.sessionId, state = 8, threadId = model.subject)
            }
            message.setCompatibleMessage(
                context.getString(
                    R.string.zm_msg_share_file_unsupported_68764,
                    BuddyDisplayNames.getDisplayName(myself, null),
                    getShareLabel(5, context),
                    context.getString(R.string.zm_app_name_in_app_675433)
                )
            )
            // Storage type is 5 only when the group storage type is exactly 2; any other value,
            // such as 0 or 3, gives 4.
            val storageType = if (messenger.groupFileStorageType(sender) != 2) 4 else 5
            // toInt keeps the low 32 bits of the length, so files of 2 GiB or more give a wrapped
            // size.
            val shareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                .setThirdFileStorage(true)
                .setType(storageType)
                .setFileSize(file.length().toInt())
                .setFileName(file.name)
                .build()
            // Replaces any earlier type, including 10 from prepareMessage and the image types
            // SingleImageEmitter sets before calling super.
            message.setMessageType(15)
            message.setFileIntegrationShareInfo(shareInfo)
        }
        return null
    }

    /**
     * Needs exactly one entry in mentions, and that entry must be a FileItem or the cast throws.
     * Zero or several entries, an empty or null path, or a missing file give null, which
     * handleSend turns into state 8.
     */
    open fun getFile(): File? {
        if (model.mentions.size == 1) {
            val path = (model.mentions[0] as FileItem).filePath
            if (path != null && path.isNotEmpty()) {
                val file = File((model.mentions[0] as FileItem).filePath!!)
                if (file.exists()) {
                    return file
                }
            }
        }
        return null
    }

    companion object {
        const val TAG = "SingleFileEmitter"
    }
}
