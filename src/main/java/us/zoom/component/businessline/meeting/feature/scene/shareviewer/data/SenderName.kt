/*
 * A sealed set of sender-name kinds (normal, document or whiteboard), each holding a display name.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.data

sealed class SenderName {

    abstract val name: String

    data class Normal(override val name: String) : SenderName()

    data class Doc(override val name: String) : SenderName()

    data class WhiteBoard(override val name: String) : SenderName()
}
