/*
 * Immutable snapshot of which recording layers are shown (main, dialog, exiting); the private
 * flags default to false and are read through the is...Shown properties.
 */
package us.zoom.zclips.ui.recording

public data class ZClipsGlobalLayerUIState(
    private val showMainLayer: Boolean = false,
    private val showDialogLayer: Boolean = false,
    private val showExitingLayer: Boolean = false
) {
    val isDialogLayerShown: Boolean
        get() = this.showDialogLayer

    val isExitingLayerShown: Boolean
        get() = this.showExitingLayer

    val isMainLayerShown: Boolean
        get() = this.showMainLayer
}
