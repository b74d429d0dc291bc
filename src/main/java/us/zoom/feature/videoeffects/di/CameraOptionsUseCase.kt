package us.zoom.feature.videoeffects.di

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Camera options the host reports (VideoEffectsManager.updateCameraOptions): whether the camera
 * switch is available and whether there is more than one camera. Kept as state for the page.
 */
class CameraOptionsUseCase {
    private val switchAvailableState = MutableStateFlow(true)
    val switchAvailable: StateFlow<Boolean> = switchAvailableState

    private val multiCameraState = MutableStateFlow(false)
    val multiCamera: StateFlow<Boolean> = multiCameraState

    fun update(switchAvailable: Boolean, multiCamera: Boolean) {
        switchAvailableState.value = switchAvailable
        multiCameraState.value = multiCamera
    }
}
