package us.zoom.meeting.inperson.data

import com.belrozo.videobox.view.AvatarView
import unnamed.Alignment
import unnamed.AlignmentType
import unnamed.SpeakerClickHandler
import unnamed.TextDirection

/**
 * Subclasses pass nothing here, so these fields start at -1, empty or false; their generated
 * data-class equals and hashCode ignore these fields.
 */
sealed class MessageItem(
    var type: Long = -1L,
    var label: String = "",
    var text: String = "",
    var enabled: Boolean = false,
    var timestamp: Long = -1L
) {
    data class Content(
        val msg: String,
        val time: String,
        val textDirection: TextDirection = TextDirection(1),
        val alignment: AlignmentType = Alignment.DEFAULT
    ) : MessageItem()

    data class UnknownSpeaker(
        val avatarParams: AvatarView.Params,
        val name: String,
        val time: String
    ) : MessageItem()

    data class DefaultSpeaker(var avatarParams: AvatarView.Params, var name: String,
        val time: String, val canEdit: Boolean = true, val onClick: SpeakerClickHandler) : MessageItem()
}
