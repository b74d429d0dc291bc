/*
 * Holds the route of the tablet right-side sub-page in a state flow that views observe. showScene
 * writes that route and falls back to the blank route on empty input. setScene only stores a value
 * in a private field and does not touch the flow.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRightSidePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmTabletRightSidePageController(
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {


    //当前 scene 路由
    private val sceneState = MutableStateFlow(ZmTabletRightSidePage.blankRouteConstant)
    /**
     * This starts at blankRouteConstant, so observers see the blank page until showScene is
     * called.
     */
    val sceneFlow: StateFlow<String> = sceneState

    private var scene: String? = null

    companion object {
        private const val TAG = "ZmTabletRightSidePageController"
    }

    fun showScene(scene: String) {
        //更新右侧子页面的显示
        val targetRoute = if (scene.isNullOrEmpty()) ZmTabletRightSidePage.blankRouteConstant else scene
        sceneState.value = targetRoute
    }

    fun setScene(scene: String?) {
        this.scene = scene
    }
}
