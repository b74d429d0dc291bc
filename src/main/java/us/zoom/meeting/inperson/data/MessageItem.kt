/*
 * Models message-list rows as a sealed set of three kinds, text content and two speaker headers,
 * all sharing mutable base fields.
 */
package us.zoom.meeting.inperson.data

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import com.belrozo.videobox.view.AvatarView

/**
 * Subclasses pass no arguments here, so these fields start as placeholders (-1, empty, false)
 * until set after construction.
 */
sealed class MessageItem(
    var speakerId: Long = -1L,
    var id: String = "",
    var contentDescription: String = "",
    var enabled: Boolean = false,
    var timestamp: Long = -1L
) {
    data class ContentItem(
        val message: String,
        val time: String,
        val textAlign: TextAlign = TextAlign.Left,
        val alignment: Alignment.Horizontal = Alignment.Start
    ) : MessageItem()

    data class UnknownSpeakerItem(
        val avatarParams: AvatarView.ParamsBuilder,
        val name: String,
        val time: String
    ) : MessageItem()

    /**
     * The only kind with a click callback; canEdit defaults to true.
     */
    data class DefaultSpeakerItem(var avatarParams: AvatarView.ParamsBuilder, var name: String,
        val time: String, val canEdit: Boolean = true, val onClick: (Int, String, String) -> Unit) : MessageItem()
}
