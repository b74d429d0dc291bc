/*
 * Collects the parts of an outgoing chat message for one session: text pieces, flags, file lists,
 * font styles, previews and a reference, all exposed through SendMessageModel. The init block
 * reads session flags from the messenger once, and the with* methods then let callers set or
 * override fields in a chain. Several interface getters report a private flag whose name differs
 * from the getter's, so check the getter body before relying on its name. copy builds a new
 * builder without a messenger instance, so its flags come only from the arguments.
 */
package us.zoom.zmsg.message.send.model

import android.text.Editable
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.AppContextProvider
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.MessageRepository2
import us.zoom.zmsg.util.ChatUtils
import us.zoom.zmsg.view.CommandEditText

/**
 * When messengerInstance is null, the init block does nothing and every private flag keeps its
 * default.
 */
class SendMessageBuilder @JvmOverloads constructor(
    override val sessionId: String,
    override val activity: FragmentActivity,
    private val commandEditText: CommandEditText?,
    messengerInstance: MessengerInstance? = null
) : SendMessageModel {

    override val mentions         = mutableListOf<FileItem>()
    override val attachments      = mutableListOf<FileItem>()
    /**
     * These are the items the recipients getter returns; addFiles puts video files here.
     */
    private val duplicates       = mutableListOf<FileItem>()

    /**
     * These flags are set by init or by the with* methods; isEnabled, isAttached, isReady and
     * isSaved read them.
     */
    private var enabled          = false
    private var pinned           = false
    private var external         = false
    private var saved            = false

    override var count            = 4096
    /**
     * 1048576 is 1024 × 1024.
     */
    override var maxLength        = 1048576

    override var body: String?    = null
    override var prefix: String?  = null
    override var suffix: String?  = null
    override var editableText: Editable? = null
    override var title: String?   = null
    override var tags: List<String>? = null

    /**
     * Starts true, and both setMuted and copy write it.
     */
    private var dirty            = true
    private var editing          = false
    private var expanded         = false
    private var visible          = false
    private var locked           = false
    private var flagged          = false

    override var priority         = 1

    /**
     * Kept private and exposed through appMessagePreviews, so it can only be replaced through
     * withPreviews.
     */
    private var previews: MutableList<ZMsgProtos.ChatAppMessagePreviewV2>? = null
    override var reference: SendMessageModel.Reference? = null
    override var fontStyles: MutableList<ZMsgProtos.FontStyleItem>? = null

    init {
        // Runs only when both a messenger and a session for sessionId exist; otherwise enabled,
        // pinned, external and saved stay false.
        messengerInstance?.zoomMessenger?.let { zoomMessenger ->
            zoomMessenger.getSessionById(sessionId)?.let { session ->
                enabled = session.isGroup
                // The external flag is read only for group sessions that also resolve to a buddy
                // with the same JID.
                zoomMessenger.getBuddyWithJID(sessionId)?.let { buddy ->
                    if (enabled) {
                        ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInstance)?.let { info ->
                            external = info.isExternalUser
                        }
                    }
                }
                setPinned(zoomMessenger.isE2EChat(sessionId))
                saved = ChatUtils.isSelfJid(sessionId, messengerInstance)
            }
        }
    }

    override val appMessagePreviews: MutableList<ZMsgProtos.ChatAppMessagePreviewV2>? get() = previews

    override val isEnabled: Boolean get() = enabled


    /**
     * Reports the external flag that init or withExternal sets.
     */
    override val isReady: Boolean get() = external


    fun isFlagged(): Boolean = flagged
    fun markFlagged() { flagged = true }

    override val isAttached: Boolean get() = pinned

    override fun setPinned(value: Boolean) { pinned = value }

    override fun setState(value: Int) {
        priority = value
    }

    /**
     * subject, timestamp and label all read from reference, giving null, 0 and null when it is
     * unset.
     */
    override val subject: String? get() = reference?.label

    override fun setVisible(value: Boolean) { visible = value }


    override fun setMuted(value: Boolean) {
        dirty = value
    }


    /**
     * Returns the live list, so a caller that adds to it changes this builder.
     */
    override val recipients: MutableList<FileItem> get() = duplicates



    /**
     * Reports the flag that setVisible writes.
     */
    override val isSilent: Boolean get() = visible

    override val isHighlighted: Boolean get() = locked

    override val isExpanded: Boolean get() = expanded

    override val timestamp: Long get() = reference?.timestamp ?: 0L






    override val isSaved: Boolean get() = saved


    override val editText: CommandEditText? get() = commandEditText

    override val label: String? get() = reference?.extra


    override val isDirty: Boolean get() = dirty


    override val repository: MessageRepository2 get() = MessageRepository2()

    override val isEditing: Boolean get() = editing


    /**
     * Each read turns the current editable content into a new String, or gives null when none is
     * set.
     */
    override val text: CharSequence? get() = editableText?.toString()

    override fun setLocked(value: Boolean) {
        locked = value
    }

    fun setFlagged(value: Boolean) {
        flagged = value
    }

    fun withBody(value: String?) = apply { body = value }

    fun withTitle(value: String?) = apply { title = value }

    fun withEnabled(value: Boolean) = apply { enabled = value }

    fun withPinned(value: Boolean) = apply { pinned = value }

    fun withExternal(value: Boolean) = apply { external = value }

    fun withSaved(value: Boolean) = apply { saved = value }

    fun withCount(value: Int) = apply { count = value }

    fun withMaxLength(value: Int) = apply { maxLength = value }

    fun addMentions(list: List<FileItem>) = apply {
        // Each item is copied with the data class copy, which is shallow, so videoPreview is
        // shared with the caller's item.
        list.forEach { mentions.add(it.copy()) }
    }

    /**
     * Each file goes to exactly one list: videos, judged with the app context, go to duplicates as
     * copies retyped to FILE_TYPE_4, and everything else goes to attachments unchanged.
     */
    fun addFiles(list: List<FileItem>) = apply {
        list.forEach { file ->
            if (ZmMimeTypeUtils.isVideoFile(file.filePath, AppContextProvider.getAppContext())) {
                duplicates.add(file.copy(fileType = FileItem.FILE_TYPE_4))
            } else {
                attachments.add(file.copy())
            }
        }
    }

    @JvmOverloads
    fun addAttachment(path: String, type: Int, id: String? = null, state: Int = 0) = apply {
        // Adds the item without any MIME detection; the caller supplies the type.
        attachments.add(FileItem(filePath = path, fileType = type, id = id, state = state))
    }

    @JvmOverloads
    fun addMention(path: String, type: Int = FileItem.FILE_TYPE_5, id: String? = null, state: Int = 0) =
        apply {
            mentions.add(FileItem(filePath = path, fileType = type, id = id, state = state))
        }

    @JvmOverloads
    fun addRecipient(path: String, type: Int = FileItem.FILE_TYPE_4, id: String? = null, state: Int = 0) {
        duplicates.add(FileItem(filePath = path, fileType = type, id = id, state = state))
    }

    fun withPrefix(value: String?) = apply { prefix = value }

    fun withSuffix(value: String?) = apply { suffix = value }

    /**
     * toMutableList copies the list, so later changes to the caller's list do not reach this
     * builder.
     */
    fun withFontStyles(value: List<ZMsgProtos.FontStyleItem>?) = apply { fontStyles = value?.toMutableList() }

    fun withPreviews(value: List<ZMsgProtos.ChatAppMessagePreviewV2>?) = apply { previews = value?.toMutableList() }

    fun withEditing(value: Boolean) = apply { editing = value }

    fun withEditableText(value: Editable?) = apply { editableText = value }

    fun withExpanded(value: Boolean) = apply { expanded = value }

    fun withTags(value: List<String>?) = apply { tags = value }

    fun withReference(value: SendMessageModel.Reference) = apply { reference = value }

    override fun copy(
        sessionId: String,
        label: String?,
        timestamp: Long,
        extra: String?,
        enabled: Boolean,
        pinned: Boolean,
        external: Boolean,
        locked: Boolean,
        commandEditText: CommandEditText?,
        body: String?,
        maxLength: Int,
        priority: Int,
        saved: Boolean,
        prefix: String?,
        suffix: String?,
        dirty: Boolean,
        title: String?,
        editableText: Editable?,
        mentions: List<FileItem>,
        attachments: List<FileItem>,
        recipients: List<FileItem>,
        count: Int,
        fontStyles: List<ZMsgProtos.FontStyleItem>?,
        previews: List<ZMsgProtos.ChatAppMessagePreviewV2>?,
        editing: Boolean,
        visible: Boolean,
        expanded: Boolean,
        tags: List<String>?
    ): SendMessageModel {
        // No messenger instance is passed, so the new builder's init is skipped and its state
        // comes only from these arguments.
        return SendMessageBuilder(sessionId, activity, commandEditText)
            .withEnabled(enabled)
            .withPinned(pinned)
            .withExternal(external)
            .withSaved(saved)
            .withBody(body)
            .withCount(count)
            .withMaxLength(maxLength)
            .withPrefix(prefix)
            .withSuffix(suffix)
            .withFontStyles(fontStyles)
            .withPreviews(previews)
            .withTitle(title)
            .withEditing(editing)
            .withEditableText(editableText)
            .withExpanded(expanded)
            .withTags(tags)
            .apply {
                setLocked(locked)
                setVisible(visible)
                // Unlike addMentions, these append the caller's FileItem objects themselves, so
                // both builders share them.
                this.mentions.addAll(mentions)
                this.attachments.addAll(attachments)
                duplicates.addAll(recipients)
                this.priority = priority
                // Writes the field directly, bypassing setMuted.
                this.dirty = dirty
                // reference is set when label, extra or timestamp carries a value. Otherwise it
                // stays null and getTimestamp returns 0.
                if (label != null || extra != null || timestamp != 0L) {
                    withReference(SendMessageModel.Reference(label, timestamp, extra))
                }
            }
    }
}
