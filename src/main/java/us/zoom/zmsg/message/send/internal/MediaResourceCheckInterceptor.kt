/*
 * Validates the files referenced by an outgoing message draft before it is sent, as one
 * SendListener2 step that either passes the draft on or stops with an error response. process
 * walks the draft's mentions, attachments, recipients and font styles in that order. The first
 * item that fails reports a numeric code and an exception through context.onError, then returns a
 * MsgResponse with that code as state, plus the draft's session id and subject. Per-file checks go
 * through checkFileValidity, which uses the navigation context's file action handler and the
 * messenger's buddy lookup. A lone type-3 attachment also goes through
 * checkPrivateStickerValidation.
 */
package us.zoom.zmsg.message.send.internal

import androidx.fragment.app.FragmentActivity

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.exception.ExpectedError
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class MediaResourceCheckInterceptor : SendListener2 {

    companion object {
        private const val TAG = "MediaResourceCheckInterceptor"

        const val RESULT_OK = 0
    }

    override fun isEnabled(): Boolean = false

    /**
     * Returns either the context's built result for the draft or the response of the first failing
     * check. Every failure response uses the draft's sessionId, and its subject as threadId. Some
     * failure responses also set extra fields the caller can read.
     */
    override fun process(context: SendListener2.ListenerContext): MsgResponse {
        val draft = context.draft
        val messengerInst = context.sender.messenger
        val navContext = context.sender.navContext

        val draftActivity = draft.activity
        val draftMentions = draft.mentions
        val draftAttachments = draft.attachments
        val draftShares = draft.recipients
        val draftFontStyle = draft.fontStyles
        val draftSessionId = draft.sessionId
        val draftIsE2E = draft.isEnabled

        // Only mentions, attachments and recipients decide this early exit. A draft with font
        // styles but none of those three lists filled returns here, so its font style files are
        // never checked.
        if (draftMentions.isNullOrEmpty() && draftAttachments.isNullOrEmpty() && draftShares.isNullOrEmpty()) {
            return if (isEnabled()) {
                context.buildCancelResult(draft)
            } else {
                context.buildResult(draft)
            }
        }

        // Without a ZoomMessenger instance none of the file checks can run, so the draft is passed
        // on unchecked rather than failed.
        val msgrMgr = messengerInst.zoomMessenger
            ?: return context.buildResult(draft)

        // isAttached decides whether mention items also get the minimum-size check further down.
        val isGeneralChat = draft.isAttached

        draftMentions.forEach { item ->
            val imElement = item

            // Mention items must have fileType 5 or 7. Any other value stops the whole send with
            // state 13 before later items are looked at.
            if (imElement.fileType != 5
                && imElement.fileType != 7
            ) {
                val ex = RuntimeException("incorrect file type")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }

            // Only fileType 5 items run the full file validity check. A fileType 7 item skips it
            // and can fail only the size minimum below.
            if (imElement.fileType == 5) {
                if (!checkFileValidity(
                        draftActivity, draftSessionId, imElement.filePath,
                        draftIsE2E, msgrMgr, navContext
                    )
                ) {
                    val ex = ExpectedError("file oversizes or file is error format.")
                    context.onError(16, ex)

                    return MsgResponse(
                        sessionId = draft.sessionId,
                        state = 16,
                        threadId = draft.subject
                    ).apply {
                        // The response's timestamp field carries the file content manager's
                        // maxFileSize, so the size limit travels back together with state 16.
                        timestamp = msgrMgr.fileContentMgr.maxFileSize
                    }
                }
            }

            if (isGeneralChat) {
                // When isGeneralChat is true, each mention file must pass the handler's
                // at-least-16-bytes check. A 10-byte file fails here and returns state 15,
                // xmppStateCode 60 and timestamp 16.
                if (!navContext.fileActionHandler.isFileSizeAtLeast(imElement.filePath, 16L)) {
                    val ex = ExpectedError("file undersizes.")
                    context.onError(15, ex)

                    return MsgResponse(
                        sessionId = draft.sessionId,
                        state = 15,
                        threadId = draft.subject,
                        xmppStateCode = 60
                    ).apply {
                        timestamp = 16L
                    }
                }
            }
        }

        // Attachments are checked in list order. Here fileType 5 is rejected outright, while the
        // mention loop requires 5 or 7.
        draftAttachments.forEach { fileItem ->
            if (fileItem.fileType == 5) {
                val ex = RuntimeException("incorrect imgae type")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }

            // The sticker check runs only for a lone fileType 3 attachment. With two type-3
            // attachments, each one goes straight to checkFileValidity instead.
            if (draftAttachments.size == 1
                && fileItem.fileType == 3
                && !checkPrivateStickerValidation(
                    draft, draftIsE2E,
                    draft.isReady, messengerInst, navContext, draftActivity
                )
            ) {
                val ex = ExpectedError("sticker failed in checkPrivateStickerValidation.")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }

            // return@forEach ends only this item's iteration, so fileType 2 attachments skip
            // checkFileValidity and the loop moves on to the next attachment.
            if (fileItem.fileType == 2) {
                return@forEach
            }

            if (!checkFileValidity(
                    draftActivity, draftSessionId, fileItem.filePath, draftIsE2E, msgrMgr, navContext
                )
            ) {
                val ex = ExpectedError("image oversizes or image is error format.")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }
        }

        // Recipients get the same fileType 5 rejection and validity check as attachments, without
        // the sticker check or the type 2 exception.
        draftShares.forEach { fileItem ->
            if (fileItem.fileType == 5) {
                val ex = RuntimeException("incorrect video type")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }

            if (!checkFileValidity(
                    draftActivity, draftSessionId, fileItem.filePath, draftIsE2E, msgrMgr, navContext
                )
            ) {
                val ex = ExpectedError("video oversizes or video is error format.")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }
        }

        // Font styles may be null. An item is checked only when its filePath names an existing
        // file, and items whose file is missing are ignored rather than failed.
        draftFontStyle?.forEach {
            if (FileUtils.isFileExist(it.filePath)
                && !checkFileValidity(
                    draftActivity, draftSessionId, it.filePath,
                    draftIsE2E, msgrMgr, navContext
                )
            ) {
                val ex = ExpectedError("draftFontStyle item oversizes or item is error format.")
                context.onError(13, ex)

                return MsgResponse(
                    sessionId = draft.sessionId,
                    state = 13,
                    threadId = draft.subject
                )
            }
        }

        return if (isEnabled()) {
            context.buildCancelResult(draft)
        } else {
            context.buildResult(draft)
        }
    }

    /**
     * Runs three checks in order and stops at the first failure: the handler's checkFile, then the
     * external-contact size limit, then the allowed-path rule. The last two show their own error
     * on the activity before returning false.
     */
    private fun checkFileValidity(
        activity: FragmentActivity,
        sessionId: String,
        filePath: String?,
        isE2EGroup: Boolean,
        messenger: ZoomMessenger,
        navContext: NavContext,
    ): Boolean {
        val checkedEmpty = navContext.fileActionHandler.checkFile(activity, sessionId, filePath, false)
        if (!checkedEmpty) {
            return false
        }

        // The external size limit applies only outside E2E groups. It also applies only when
        // sessionId resolves to a buddy flagged as an external contact, so an unknown JID skips
        // it.
        if (!isE2EGroup) {
            val buddy = messenger.getBuddyWithJID(sessionId)
            if (buddy != null && buddy.isExternalContact
                && !navContext.fileActionHandler.isExternalFileSizeAllowed(filePath)
            ) {
                navContext.fileActionHandler.showExternalFileSizeError(activity)
                return false
            }
        }

        if (!navContext.fileActionHandler.isFilePathAllowed(filePath)) {
            navContext.fileActionHandler.showFileNotAllowed(activity)
            return false
        }

        return true
    }

    /**
     * Returns false for a wrong list size or file type, an empty id or a missing sticker manager,
     * each logged, and for a sticker file the handler rejects. If the file content manager or the
     * web file lookup yields null, the sticker is accepted.
     */
    private fun checkPrivateStickerValidation(
        draft: SendMessageModel,
        isE2EGroup: Boolean,
        groupReady: Boolean,
        messengerInst: MessengerInstance,
        navContext: NavContext,
        activity: FragmentActivity,
    ): Boolean {
        val sessionId = draft.sessionId

        val imMessageFiles = draft.attachments
        if (imMessageFiles.size != 1) {
            LogHelper.error(
                TAG,
                "[checkPrivateStickerValidation] attempt to send single private sticker image, but image list has more than 1."
            )
            return false
        }

        if (imMessageFiles[0].fileType != 3) {
            LogHelper.error(
                TAG,
                "[checkPrivateStickerValidation] attempt to send single private sticker image, but this image's mime type is wrong."
            )
            return false
        }

        val stickerId = imMessageFiles[0].id
        if (StringUtils.isEmptyOrNull(stickerId)) {
            LogHelper.error(TAG, "[checkPrivateStickerValidation] sticker id is null")
            return false
        }

        val stickerMgr = messengerInst.privateStickerMgr
        if (stickerMgr == null) {
            LogHelper.error(TAG, "[checkPrivateStickerValidation] mgr is null.")
            return false
        }

        // The sticker id is used as a web file ID to find the stored file. Its format and size are
        // checked only when that file is found.
        val stickerFile = messengerInst.fileContentMgr?.getFileWithWebFileID(stickerId)
        if (stickerFile != null) {
            // A null extension from FileUtils.getFileExtension is passed on as an empty string, so
            // checkFileAllowed always receives a non-null value.
            val stickerFilePath =
                if (FileUtils.getFileExtension(stickerFile.fileName) != null) FileUtils.getFileExtension(stickerFile.fileName)
                        as String else ""

            // The extension and stored fileSize are checked against the session. E2E groups pass
            // an empty string in place of the session id.
            if (!navContext.fileActionHandler.checkFileAllowed(
                    activity, stickerFilePath, stickerFile.fileSize,
                    if (isE2EGroup) "" else sessionId
                )
            ) {
                LogHelper.error(
                    TAG,
                    "[checkPrivateStickerValidation] unsupported private sticker file format."
                )
                return false
            }
        }

        return true
    }
}
