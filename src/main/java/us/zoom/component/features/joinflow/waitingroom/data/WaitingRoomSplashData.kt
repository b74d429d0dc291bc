/*
 * Carries the waiting-room splash content and turns the mute flag into a playback volume: 0 when
 * muted, otherwise 1.
 */
package us.zoom.component.features.joinflow.waitingroom.data

/**
 * Only layoutType and videoDownloadPercent are mutable; the other fields change only through copy.
 */
data class WaitingRoomSplashData(
    var layoutType: WaitingRoomLayoutType = WaitingRoomLayoutType.DEFAULT,
    val title: String = "",
    val description: String = "",
    val defaultImgPath: String = "",
    val logoPath: String = "",
    // For video layout
    val videoPath: String = "",
    val videoDownloadStatus: Int = 0,
    val isVideoMute: Boolean = true,
    // For video downloading process
    var videoDownloadPercent: Float = 0f
) {
    // isVideoMute
    fun getVolumeRatio(): Float = if (isVideoMute) 0f else 1f
}
