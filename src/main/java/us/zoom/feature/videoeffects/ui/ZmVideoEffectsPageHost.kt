package us.zoom.feature.videoeffects.ui

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the video effects page offers its controllers: the state of its top-right button, which
 * the home controller toggles on click.
 */
interface ZmVideoEffectsPageHost {
    fun topRightBtnState(): MutableStateFlow<Boolean>
}
