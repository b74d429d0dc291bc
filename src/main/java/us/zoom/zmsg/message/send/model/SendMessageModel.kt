/*
 * Describes one outgoing chat draft: its ids and text, its editor widgets, the attached, mentioned
 * and recipient file lists, formatting and preview protos, and the repository and activity it
 * works with. Values are read through properties. copy returns a changed model, while the set
 * methods act on the current instance.
 */
package us.zoom.zmsg.message.send.model

import android.text.Editable
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.repository.MessageRepository2
import us.zoom.zmsg.view.CommandEditText

interface SendMessageModel {

    companion object {
        /**
         * Named Int states; no constant uses the value 5.
         */
        const val STATE_READY = 1
        const val STATE_SENDING = 2
        const val STATE_SENT = 3
        const val STATE_FAILED = 4
        const val STATE_CANCELLED = 6
        const val STATE_DRAFT = 7
    }

    val sessionId: String
    val subject: String?
    val timestamp: Long
    val label: String?
    val isEnabled: Boolean
    val isAttached: Boolean
    val isReady: Boolean
    val isSaved: Boolean
    val prefix: String?
    val suffix: String?
    val isDirty: Boolean
    val title: String?
    val editableText: Editable?
    val mentions: MutableList<FileItem>
    /**
     * hasAttachments reads only mentions, attachments and recipients, so fontStyles, previews or a
     * reference on their own leave it false.
     */
    val attachments: MutableList<FileItem>
    val recipients: MutableList<FileItem>
    val activity: FragmentActivity
    val count: Int
    /**
     * Nullable, unlike the three file lists, so readers must handle null as well as an empty list.
     */
    val fontStyles: MutableList<ZMsgProtos.FontStyleItem>?
    val reference: Reference?
    val appMessagePreviews: MutableList<ZMsgProtos.ChatAppMessagePreviewV2>?
    val isEditing: Boolean
    val isSilent: Boolean
    val isExpanded: Boolean
    val editText: CommandEditText?
    val text: CharSequence?
    val repository: MessageRepository2
    val isHighlighted: Boolean
    val maxLength: Int
    val body: String?
    val priority: Int
    val tags: List<String>?

    /** The draft has files (attachments, mentioned files or recipients) to send with its text. */
    val hasAttachments: Boolean
        get() = mentions.isNotEmpty() || attachments.isNotEmpty() || recipients.isNotEmpty()

    /**
     * copy takes plain List where the properties are MutableList. It has no parameters for
     * activity, reference, text or repository, so each implementation decides what those hold. The
     * isEnable parameter maps to isEnabled.
     */
    fun copy(
        sessionId: String = this.sessionId,
        subject: String? = this.subject,
        timestamp: Long = this.timestamp,
        label: String? = this.label,
        isEnable: Boolean = this.isEnabled,
        isAttached: Boolean = this.isAttached,
        isReady: Boolean = this.isReady,
        isHighlighted: Boolean = this.isHighlighted,
        editText: CommandEditText? = this.editText,
        body : String? = this.body,
        maxLength : Int = this.maxLength,
        priority : Int = this.priority,
        isSaved : Boolean = this.isSaved,
        prefix : String? = this.prefix,
        suffix : String? = this.suffix,
        isDirty : Boolean = this.isDirty,
        title : String? = this.title,
        editableText : Editable? = this.editableText,
        mentions : List<FileItem> = this.mentions,
        attachments : List<FileItem> = this.attachments,
        recipients : List<FileItem> = this.recipients,
        count : Int = this.count,
        fontStyles : List<ZMsgProtos.FontStyleItem>? = this.fontStyles,
        appMessagePreviews : List<ZMsgProtos.ChatAppMessagePreviewV2>? = this.appMessagePreviews,
        isEditing : Boolean = this.isEditing,
        isSilent : Boolean = this.isSilent,
        isExpanded : Boolean = this.isExpanded,
        tags: List<String>? = this.tags
    ): SendMessageModel


    /**
     * Unlike copy, these return nothing and change this instance.
     */
    fun setLocked(flag: Boolean)
    fun setMuted(flag: Boolean)
    fun setVisible(flag: Boolean)
    fun setPinned(flag: Boolean)
    fun setState(state: Int)

    /**
     * Every field has a default, so Reference() alone builds one with null label and extra and
     * timestamp 0.
     */
    class Reference(
        val label: String? = null,
        val timestamp: Long = 0L,
        val extra: String? = null
    )
}
