/*
 * Holds the video effects home page state as StateFlows for Compose: camera info, enabled feature
 * tabs, feature list items, the selected tab, settings-sheet visibility and a map of toggle
 * settings. onPrepare registers this controller as a camera-switch listener and fills every flow
 * from the use case and the settings source. onClear removes that listener again. The effects
 * callback is registered only between onActivate and onDeactivate. Click handlers write changes to
 * the settings source and then rebuild the flow from it, so the flows reflect stored values rather
 * than the click alone.
 */
package us.zoom.feature.videoeffects.ui

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.common.capture.camera.CameraSwitchListener
import us.zoom.common.capture.switchcam.CameraSwitchManager
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.IVideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.domain.VideoEffectsUseCase
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.libtools.utils.ZmOsUtils

internal class ZmVideoEffectsHomePageController(
    val host: ZmVideoEffectsPageHost,
    private val featureSource: VideoEffectsUseCase,
    private val settings: VideoEffectsDataSource,
    private val analytics: IVideoEffectsEventTrackDataSource,
    private val effectsManager: CallbackDataSource,
    private val effectUtils: EffectUtils,
    override val context: Context
) : ZmAbsComposePageController(), CameraSwitchListener, VideoEffectsCallback {

    companion object {
        const val TAG = "ZmVideoEffectsHomePageController"
    }

    /**
     * This value is always replaced by a fresh buildCameraState result and is never patched field
     * by field.
     */
    private val cameraState = MutableStateFlow(
        CameraState()
    )

    val cameraStateLive: StateFlow<CameraState> = cameraState

    private val featuresState = MutableStateFlow<List<ZmVideoEffectsFeature>>(emptyList())
    val featuresLive: StateFlow<List<ZmVideoEffectsFeature>> = featuresState

    private val featureListState = MutableStateFlow<List<EffectListItem>>(emptyList())
    val featureListLive: StateFlow<List<EffectListItem>> = featureListState

    /**
     * The default tab holds until onPrepare checks it against the enabled feature list.
     */
    private val selectedFeatureState = MutableStateFlow(
        ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS
    )
    val selectedFeatureLive: StateFlow<ZmVideoEffectsFeature> = selectedFeatureState

    private val settingsVisibleState = MutableStateFlow(false)
    val settingsVisibleLive: StateFlow<Boolean> = settingsVisibleState

    private val settingsMapState = MutableStateFlow<Map<EffectListItem, Boolean>>(emptyMap())
    val settingsMapLive: StateFlow<Map<EffectListItem, Boolean>> = settingsMapState

    override fun onPrepare() {
        super.onPrepare()
        CameraSwitchManager.getInstance().addListener(this)
        val list =
            featureSource.getEnabledFeatures()
        val features =
            featureSource.getFeatureItems()
        cameraState.value = buildCameraState()
        featuresState.value = list
        featureListState.value = features
        settingsMapState.value = buildSettingsMap()
        // Fall back to the first available tab when the selected one is no longer offered
        if (!list.contains(selectedFeatureLive.value)) {
            // Example: with enabled list [AVATARS] and VIRTUAL_BACKGROUNDS selected, the selection
            // becomes AVATARS. With an empty list it stays VIRTUAL_BACKGROUNDS.
            selectedFeatureState.value = list.firstOrNull() ?: ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS
        }
    }

    /**
     * cameraSwitchAvailable is always true. hasMultiCamera needs both permission and at least two
     * cameras: permission with 1 camera gives false, and no permission with 3 cameras also gives
     * false. The facing comes from the stored user-selected camera.
     */
    private fun buildCameraState(): CameraState {
        val userSelectedCamera = settings.getUserSelectedCamera()
        return CameraState(
            userSelectedCamera = userSelectedCamera,
            cameraSwitchAvailable = true,
            hasMultiCamera = hasCameraPermission() && effectUtils.getCameraCount() >= 2,
            isFrontCamera = effectUtils.getCameraFacing(userSelectedCamera)
        )
    }

    private fun hasCameraPermission(): Boolean {
        // Before Android M, permissions are granted at install time, so no runtime check is made.
        if (!ZmOsUtils.isAtLeastM()) {
            return true
        }

        return context.checkSelfPermission(
            "android.permission.CAMERA"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * All four values are read fresh from settings on every call. For Mirror, only the second
     * element of the pair returned by getMirrorEffectStatus is used.
     */
    private fun buildSettingsMap(): Map<EffectListItem, Boolean> {
        return mutableMapOf<EffectListItem, Boolean>().apply {
            this[EffectListItem.Mirror] = settings.getMirrorEffectStatus()
                .second
            this[EffectListItem.KeepVirtualBackground] =
                settings.isKeepVBInAllInstance
            this[EffectListItem.KeepVideoFilter] =
                settings.isKeepVFInAllInstance
            this[EffectListItem.KeepAvatar] =
                settings.isKeepAvatarInAllInstance
        }
    }

    fun onCameraListUpdated() {
        LogHelper.log(TAG, "onCameraListUpdated called")
        clearScope.launch {
            cameraState.value = buildCameraState()
        }
    }

    /**
     * newCameraID is only logged. The state is rebuilt from the stored user-selected camera
     * instead.
     */
    override fun onAfterSwitchCamera(newCameraID: String) {
        LogHelper.log(TAG, "onAfterSwitchCamera called, newCameraID=$newCameraID")
        clearScope.launch {
            cameraState.value = buildCameraState()
        }
    }

    override fun onActivate() {
        super.onActivate()
        effectsManager.registerVECallback(this)
    }

    /**
     * The callback is unregistered before super runs, which mirrors the order used in onActivate.
     */
    override fun onDeactivate() {
        effectsManager.unregisterVECallback(this)
        super.onDeactivate()
    }

    override fun onClear() {
        // This removes the listener that onPrepare added.
        CameraSwitchManager.getInstance().removeListener(this)
        super.onClear()
    }

    fun onClickTab(type: ZmVideoEffectsFeature) {
        LogHelper.log(
            TAG,
            "onClickTab called, feature=$type"
        )
        if (type == ZmVideoEffectsFeature.AVATARS) {
            analytics.trackClickAvatarTab()
        }
        selectedFeatureState.value = type
    }

    fun onClickTopLeftBtn() {
        LogHelper.log(TAG, "onClickTopLeftBtn called")
        settingsVisibleState.value = true
    }

    fun onClickTopRightBtn() {
        LogHelper.log(TAG, "onClickTopRightBtn called")
        // Flips a flag owned by the host, not by this controller.
        host.topRightBtnState().value = !host.topRightBtnState().value
    }

    /**
     * cameraState is not changed here. It updates only when onAfterSwitchCamera or
     * onCameraListUpdated runs.
     */
    fun onClickSwitchCamera() {
        LogHelper.log(TAG, "onClickSwitchCamera called")
        VideoEffectsManager.instance
            .getDiContainer()
            .getCameraController()
            .switchToNextCam(true)
    }

    fun onClickSettingSwitch(setting: EffectListItem) {
        LogHelper.log(TAG, "onClickSettingSwitch called, setting=$setting")
        // A setting missing from the map counts as off, so its first click turns it on.
        val isOn = settingsMapLive.value[setting] ?: false
        val newValue = !isOn
        // Example: if Mirror is true, setMirrorEffect(false) is called. Items other than these
        // four fall into else: nothing is written, but the map is still rebuilt.
        when (setting) {
            EffectListItem.Mirror -> {
                settings.setMirrorEffect(newValue)
            }
            EffectListItem.KeepVirtualBackground -> {
                settings.isKeepVBInAllInstance = newValue
            }
            EffectListItem.KeepVideoFilter -> {
                settings.isKeepVFInAllInstance = newValue
            }
            EffectListItem.KeepAvatar -> {
                settings.isKeepAvatarInAllInstance = newValue
            }
            else -> {}
        }
        // The map is rebuilt from settings rather than set to newValue, so it shows whatever the
        // settings source actually stored.
        settingsMapState.value = buildSettingsMap()
    }

    fun onClickSettingDismiss() {
        LogHelper.log(TAG, "onClickSettingDismiss called")
        settingsVisibleState.value = false
    }
}
