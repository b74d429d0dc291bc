/*
 * Send-pipeline step that checks whether a draft can be sent in its session and stamps it with
 * derived flags before later steps run. process stops with error 13 when the messenger core is
 * missing or the draft has no text, files or other content. It then drops each file entry whose
 * path matches a font-style item. Only after that does it compute the muted, locked and state
 * values from the trimmed lists, so this order matters. isMixedSendEligible and isFileSendable are
 * open hooks that a subclass can replace.
 */
package us.zoom.zmsg.message.send.internal

import android.net.Uri
import android.text.Editable
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.io.File
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.message.send.MessageSendUtilsKt.getSendType
import us.zoom.zmsg.message.send.MessageSendUtilsKt.indexOfPath
import us.zoom.zmsg.message.send.MessageSendUtilsKt.isFileAndTextOnly
import us.zoom.zmsg.message.send.MessageSendUtilsKt.isPersistentMeetingSession
import us.zoom.zmsg.message.send.MessageSendUtilsKt.isBlocked
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.listeners.SendListener2.ListenerContext
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.msgapp.MessengerInstance

open class ChatEnvironmentInterceptor : SendListener2 {

    companion object {
        private const val TAG = "ChatEnvironmentInterceptor"

        /**
         * Preview size cap: 30 * 1024 * 1024 = 31,457,280 bytes. Files at or below it can pass
         * isFileSendable.
         */
        private const val MAX_SIZE_TO_PREVIEW = 30 * 1024 * 1024L
    }

    override fun process(ctx: ListenerContext): MsgResponse {
        val message = ctx.draft
        val sessionId: String = message.sessionId
        val messenger = ctx.sender.messenger
        // Saved drafts get pinned set from the messenger core's isCSEEnabled flag, or false when
        // the core is absent.
        if (message.isSaved) {
            val isPinned = messenger.getZoomMessenger()?.isCSEEnabled ?: false
            message.setPinned(isPinned)
        }
        val isGrouped = message.isAttached
        val isBlocked = isBlocked(sessionId, messenger, message.repository)
        val isPersist = isPersistentMeetingSession(sessionId, messenger)

        // The later steps read these locals, and the font-style loop below removes entries from
        // them with removeAt.
        var attachments = message.attachments
        var mentions = message.mentions
        var recipients = message.recipients
        var editableText = message.editableText
        var fontStyles = message.fontStyles
        val zoomMessenger = messenger.getZoomMessenger()
        if (zoomMessenger == null) {
            ctx.onError(13,
                RuntimeException("[ChatEnvironmentInterceptor_intercept] messenger is null."))
            return MsgResponse(message.sessionId, state = 13, threadId = message.subject);
        }

        // A null fontStyles or appMessagePreviews counts as empty, because elvis binds tighter
        // than && in Kotlin.
        if (editableText.isNullOrEmpty()
            && attachments.isEmpty()
            && mentions.isEmpty()
            && recipients.isEmpty()
            && fontStyles?.isEmpty() ?: true
            && message.appMessagePreviews?.isEmpty() ?: true
        ) {
            ctx.onError(13,
                RuntimeException("[ChatEnvironmentInterceptor_intercept] there is no any available message to send."))
            return MsgResponse(message.sessionId, state = 13, threadId = message.subject);
        }

        // This applies only when the single file is in recipients, and text may still be present.
        // Visibility then follows whether that file is a previewable video.
        if (mentions.isEmpty()
            && attachments.isEmpty()
            && recipients.size == 1
        ) {
            val p2pFileItem = recipients[0].filePath
            val playVideoEnabled = messenger.isPlayableVideoOptionEnabled
            message.setVisible(isFileSendable(p2pFileItem, playVideoEnabled))
        }

        // Each font-style item removes at most one entry per list, the index indexOfPath returns.
        // An index of -1 means no match, and nothing is removed.
        fontStyles?.forEach { fontStyle ->
            indexOfPath(attachments, fontStyle.filePath).let { i ->
                if (i > -1) {
                    attachments.removeAt(i)
                }
            }
            indexOfPath(mentions, fontStyle.filePath).let { i ->
                if (i > -1) {
                    mentions.removeAt(i)
                }
            }
            indexOfPath(recipients, fontStyle.filePath).let { i ->
                if (i > -1) {
                    recipients.removeAt(i)
                }
            }
        }

        val defaultSendMixedMessageEnabled = zoomMessenger.isDefaultSendMixedMessageEnabled
        // Grouped drafts are never muted, and persistent sessions depend on the default mixed-send
        // setting. In blocked sessions with empty text, the result depends on which single kind of
        // content is present. Every other case takes isBlocked. Example: not grouped, not
        // persistent, blocked, no text and exactly one attachment gives
        // defaultSendMixedMessageEnabled.
        val mutedMode: Boolean = if (isGrouped) {
            false
        } else if (isPersist) {
            if (defaultSendMixedMessageEnabled) {
                if (editableText.isNullOrEmpty()
                    && recipients.size == 1
                    && attachments.isEmpty()
                    && mentions.isEmpty()
                    && message.appMessagePreviews?.isEmpty() ?: true
                    && fontStyles?.isEmpty() ?: true) {
                    // A lone recipient file with no text is muted unless the draft is silent.
                    !message.isSilent
                } else {
                    isBlocked
                }
            } else {
                isMixedSendEligible(isBlocked, editableText, attachments, mentions, recipients, message, fontStyles, messenger)
            }
        } else if (isBlocked && editableText.isNullOrEmpty()) {
            if ((attachments.isEmpty()
                && mentions.isEmpty()
                && fontStyles?.isEmpty() ?: true
                && message.appMessagePreviews?.isEmpty() ?: true)) {
                // With no attachments, mentions, styles or previews, one recipient follows the
                // setting and the silent flag. Zero or several recipients follow the setting
                // alone, since isBlocked is already true in this branch.
                if (recipients.size == 1) {
                    defaultSendMixedMessageEnabled && !message.isSilent
                } else {
                    isBlocked && defaultSendMixedMessageEnabled
                }
            } else if (attachments.size == 1
                && mentions.isEmpty()
                && recipients.isEmpty()
                && message.appMessagePreviews?.isEmpty() ?: true
                && fontStyles?.isEmpty() ?: true) {
                defaultSendMixedMessageEnabled
            } else if (mentions.size == 1
                && attachments.isEmpty()
                && recipients.isEmpty()
                && message.appMessagePreviews?.isEmpty() ?: true
                && fontStyles?.isEmpty() ?: true) {
                defaultSendMixedMessageEnabled
            } else if (attachments.isEmpty()
                && mentions.isEmpty()
                && recipients.isEmpty()) {
                // For a text-free draft with no file lists, exactly one font style and no previews
                // yields the setting. Any other mix yields isBlocked.
                if (!(message.appMessagePreviews?.isEmpty() ?: true) || fontStyles == null || fontStyles.size != 1) {
                    isBlocked
                } else {
                    defaultSendMixedMessageEnabled
                }
            } else isBlocked
        } else {
            isBlocked
        }
        message.setMuted(mutedMode)

        // A draft is locked only in a blocked, grouped session. Within that, it is locked when
        // text goes with any file, or when there is more than one attachment. Because && binds
        // tighter than ||, attachments.size > 1 is enough on its own.
        message.setLocked(
            (isBlocked && isGrouped)
                    && ((attachments.isNotEmpty()
                    || mentions.isNotEmpty()
                    || recipients.isNotEmpty())
                    && !editableText.isNullOrEmpty()
                    || attachments.size > 1))

        var sendState = getSendType(message, message.sessionId, message.isEditing, messenger, editableText)
        // A state of 1 with no text is refined from the message's own lists. Recipients only give
        // 1, or 6 when silent. Attachments only give 4 unless there is exactly one, whose fileType
        // 3, 2 or 4 maps to 7, 3 or 6. Any other combination keeps what getSendType returned.
        if (sendState == 1
            && editableText.isNullOrEmpty()) {
            sendState = if (message.recipients.isNotEmpty()
                && message.attachments.isEmpty()
                && message.mentions.isEmpty()) {
                if (!message.isSilent) {
                    1
                } else {
                    6
                }
            } else if (message.attachments.isNotEmpty()
                && message.mentions.isEmpty()
                && message.recipients.isEmpty()
            ) {
                if (message.attachments.size == 1) {
                    if (message.attachments[0].fileType == 3) {
                        7
                    } else if (message.attachments[0].fileType == 2) {
                        3
                    } else if (message.attachments[0].fileType == 4) {
                        6
                    } else {
                        4
                    }
                } else {
                    4
                }
            } else {
                sendState
            }
        }
        message.setState(sendState)

        val groupMgr = zoomMessenger.mentionGroupMgr
        // Priority-1 drafts need the mention-group manager when mention groups are enabled.
        // Without it the send stops with error 13.
        if (message.priority == 1
            && zoomMessenger.isEnableMentionGroups
            && groupMgr == null
        ) {
            ctx.onError(13,
                RuntimeException("[ChatEnvironmentInterceptor_intercept] messenger is null."))
            return MsgResponse(message.sessionId, state = 13, threadId = message.subject);
        }

        // isEnabled is true here, so this returns buildCancelResult unless a subclass overrides
        // isEnabled.
        return if (isEnabled()) ctx.buildCancelResult(message) else ctx.buildResult(message)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Decides muted mode for persistent sessions when default mixed sending is off. Each early
     * return rejects a draft made of one kind of content only, with every other list empty: just
     * text, or no text with exactly one attachment, mention, recipient or font style. Any other
     * draft is eligible only when the session is blocked and isFileAndTextOnly holds.
     */
    open fun isMixedSendEligible(
        isBlocked: Boolean,
        editableText: Editable?,
        attachments: List<FileItem>,
        mentions: List<FileItem>,
        recipients: List<FileItem>,
        message: SendMessageModel,
        fontStyles: List<ZMsgProtos.FontStyleItem>?,
        messenger: MessengerInstance
    ): Boolean {
        if (!editableText.isNullOrEmpty()
            && attachments.isEmpty()
            && mentions.isEmpty()
            && recipients.isEmpty()
            && message.appMessagePreviews?.isEmpty() ?: true
            && fontStyles?.isEmpty() ?: true
        ) {
            return false
        }
        if (editableText.isNullOrEmpty()
            && attachments.size == 1
            && mentions.isEmpty()
            && recipients.isEmpty()
            && message.appMessagePreviews?.isEmpty() ?: true
            && fontStyles?.isEmpty() ?: true
        ) {
            return false
        }
        if (editableText.isNullOrEmpty()
            && mentions.size == 1
            && attachments.isEmpty()
            && recipients.isEmpty()
            && message.appMessagePreviews?.isEmpty() ?: true
            && fontStyles?.isEmpty() ?: true
        ) {
            return false
        }
        if (editableText.isNullOrEmpty()
            && recipients.size == 1
            && attachments.isEmpty()
            && mentions.isEmpty()
            && message.appMessagePreviews?.isEmpty() ?: true
            && fontStyles?.isEmpty() ?: true
        ) {
            return false
        }
        if (editableText.isNullOrEmpty()
            && fontStyles?.size == 1
            && attachments.isEmpty()
            && recipients.isEmpty()
            && message.appMessagePreviews?.isEmpty() ?: true
            && mentions.isEmpty()
        ) {
            return false
        }
        return isBlocked && isFileAndTextOnly(messenger)
    }

    open fun isFileSendable(md5: String?, isPlayVideo: Boolean): Boolean {
        if (StringUtils.isEmptyOrNull(md5) || !isPlayVideo) {
            return false
        } else {
            ZmBaseApplication.getAppContext()?.also {
                // The non-null assertion holds because the empty-or-null case already returned
                // above.
                if (md5!!.startsWith("content://")) {
                    val type = FileUtils.getMimeType(it, Uri.parse(md5))
                    if (ZmMimeTypeUtils.getMediaType(type) == 5) {
                        val fileInfo = ZmMimeTypeUtils.getFileInfo(it, Uri.parse(md5))
                        if (fileInfo != null && fileInfo.size <= MAX_SIZE_TO_PREVIEW) {
                            return true
                        }
                    }
                } else {
                    val filePath = FileUtils.getFileExtension(md5)
                    if (StringUtils.isEmptyOrNull(filePath)) {
                        return false
                    }
                    if (FileUtils.isVideoFile(filePath)) {
                        val file = File(md5)
                        if (file.length() <= MAX_SIZE_TO_PREVIEW) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
}
