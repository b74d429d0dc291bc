/*
 * Publishes the primary scene key as a state flow, setting it from PrimaryScenePage.sceneKey both
 * at construction and again in onPrepare. It also stores the scene the UI reports as current,
 * which, unlike the meeting scene controller, may be set back to null.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller.scene

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.layout.phone.page.scene.PrimaryScenePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Phone layout primary scene page controller
 */
class PrimaryScenePageController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmPrimaryScenePageController"
    }

    private val primarySource = MutableStateFlow(PrimaryScenePage.sceneKey)
    val primaryState: StateFlow<String> = primarySource

    private var currentScene: String? = null

    override fun onPrepare() {
        super.onPrepare()
        // If the flow already holds this key, StateFlow treats the assignment as no change and
        // collectors get no new emission.
        primarySource.value = PrimaryScenePage.sceneKey
    }

    fun setCurrentScene(sceneKey: String?) {
        currentScene = sceneKey
    }

}
