/*
 * Immutable snapshot of which recording-activity elements are visible: full-screen and corner
 * video, front layer, bottom tabs, the share-device-audio button, the finish, finishing and cancel
 * buttons, and the free-user limitation tip. Each flag is a private constructor parameter that
 * defaults to false and is read only through its matching is...Shown property. Because this is a
 * data class, equality compares all nine flags and copy() makes changed states.
 */
package us.zoom.zclips.ui.recording

public data class ZClipsRecordingActivityUIState(
    private val showFullScreenVideo: Boolean = false,
    private val showFrontLayer: Boolean = false,
    private val showCornerVideo: Boolean = false,
    private val showBottomTabs: Boolean = false,
    private val showShareDeviceAudioButton: Boolean = false,
    private val showFinishButton: Boolean = false,
    private val showFinishingButton: Boolean = false,
    private val showCancelButton: Boolean = false,
    private val showFreeUserLimitationTip: Boolean = false
) {
    val isBottomTabsShown: Boolean
        get() = this.showBottomTabs

    val isCancelButtonShown: Boolean
        get() = this.showCancelButton

    val isCornerVideoShown: Boolean
        get() = this.showCornerVideo

    val isFinishButtonShown: Boolean
        get() = this.showFinishButton

    val isFinishingButtonShown: Boolean
        get() = this.showFinishingButton

    val isFreeUserLimitationTipShown: Boolean
        get() = this.showFreeUserLimitationTip

    val isFrontLayerShown: Boolean
        get() = this.showFrontLayer

    val isFullScreenVideoShown: Boolean
        get() = this.showFullScreenVideo

    val isShareDeviceAudioShown: Boolean
        get() = this.showShareDeviceAudioButton
}
