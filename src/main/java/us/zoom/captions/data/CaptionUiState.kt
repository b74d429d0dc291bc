package us.zoom.captions.data

/**
 * What the caption panel shows: whether its settings page was asked for and is up, whether a page
 * opened from the settings covers the captions, and whether the panel's container is to hide.
 */
data class CaptionUiState(
    private val settingsRequested: Boolean = false,
    private val settingsShown: Boolean = false,
    private val subPageShown: Boolean = false,
    private val hideMultitask: Boolean = false,
) {
    fun isSettingsRequested(): Boolean = settingsRequested

    fun isSettingsShown(): Boolean = settingsShown

    fun isSubPageShown(): Boolean = subPageShown

    fun needHideMultitask(): Boolean = hideMultitask
}
