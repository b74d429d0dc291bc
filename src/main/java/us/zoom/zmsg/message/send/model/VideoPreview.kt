package us.zoom.zmsg.message.send.model

/**
 * The still picture sent with a video: the path of the picture and its width and height in pixels.
 */
data class VideoPreview(
    val path: String?,
    val width: Int,
    val height: Int,
    /** The video is flagged for its receivers. */
    val isFlagged: Boolean = false
)
