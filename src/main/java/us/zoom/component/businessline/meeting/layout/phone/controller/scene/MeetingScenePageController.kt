/*
 * Keeps the pager state of the meeting scene, which is an ordered list of scene keys plus the
 * selected key, and a boolean flag that flips when observers must be notified again. onPrepare
 * builds the list without the ASL scene and selects the meeting scene. The UI reports the visible
 * scene through setCurrentScene, and switchScene checks each request against both that reported
 * scene and the selected one before it changes the state or flips the flag.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller.scene

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.businessline.meeting.layout.phone.ui.ScenePagerState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper

/**
 * Phone layout meeting scene page controller
 */
class MeetingScenePageController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingScenePageController"
    }

    /**
     * Stays null until setCurrentScene is called, and while it is null the check in switchScene
     * that the target differs from the current scene always passes.
     */
    private var currentScene: String? = null

    private val sceneStateSource = MutableStateFlow(ScenePagerState())
    val sceneState: StateFlow<ScenePagerState> = sceneStateSource

    private val switchFlagSource = MutableStateFlow(false)
    val switchFlag: StateFlow<Boolean> = switchFlagSource

    /**
     * Keys come in the order primary, meeting, ASL, gallery, so false gives three pages and true
     * gives four with ASL at index 2.
     */
    private fun buildSceneList(isInASL: Boolean): List<String> {
        return mutableListOf<String>().apply {
            add(ZmMeetingScenePage.getPrimarySceneKey())
            add(ZmMeetingScenePage.getMeetingSceneKey())
            if (isInASL) {
                add(ZmMeetingScenePage.getAslSceneKey())
            }
            add(ZmMeetingScenePage.getGallerySceneKey())
        }
    }

    private fun buildSceneState(isInASL: Boolean): ScenePagerState {
        val scenes = buildSceneList(isInASL)

        // buildSceneList always adds the meeting key, so the meeting scene is selected and the
        // fallback to the first key is not reached.
        val selectedScene = if (scenes.contains(ZmMeetingScenePage.getMeetingSceneKey())) {
            ZmMeetingScenePage.getMeetingSceneKey()
        } else {
            scenes[0]
        }
        return ScenePagerState(scenes, selectedScene)
    }

    fun setCurrentScene(sceneKey: String) {
        currentScene = sceneKey
    }

    fun switchScene(sceneKey: String) {
        val current = currentScene
        // Rejects keys not in the list and the scene the UI already reports as current, and logs a
        // warning for both.
        if (sceneState.value.scenes.contains(sceneKey) && sceneKey != current) {
            if (sceneKey == sceneState.value.selectedScene) {
                // Selecting the already selected scene toggles the flag to notify observers again
                LogHelper.d(TAG, "switchScene trigger called, current=$current, target=$sceneKey")
                // For example, with meeting selected and gallery reported as current,
                // switchScene(meeting) would produce an equal state that StateFlow would not emit,
                // so the flag flips instead.
                switchFlagSource.value = !switchFlag.value
            } else {
                LogHelper.d(TAG, "switchScene called, current=$current, target=$sceneKey, stateValue=${sceneState.value}")
                // copy keeps the scene list and changes only the selection.
                sceneStateSource.value = sceneState.value.copy(
                    selectedScene = sceneKey
                )
            }
        } else {
            LogHelper.w(TAG, "switchScene returns, current=$current, target=$sceneKey, stateValue=${sceneState.value}")
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // The only call to buildSceneState passes false, so the list prepared here never includes
        // the ASL scene.
        sceneStateSource.value = buildSceneState(false)
    }

}
