/*
 * Drives the tablet root page through two state flows: one holds the current layout route (blank,
 * speaker, gallery or share viewer), and the other holds the float content flags. onPrepare first
 * starts listening to feature display events. It then picks the starting route from the meeting
 * state and the saved scene, and finally sets the reaction flags. Afterwards, only SHOW events
 * replace the route, and no shown path returns it to blank after preparation.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.layout.common.data.RootPageFloatContentState
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRootPage
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils
import us.zoom.component.businessline.meeting.utils.FloatingReactionUtils2
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmTabletRootPageController(
    private val meetingStateApi: MeetingStateProvider,
    private val sdkApi: MeetingSdkApi,
    private val sceneManager: SceneManager,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {


    //当前 scene 路由
    private val sceneState = MutableStateFlow(ZmTabletRootPage.blankRoute)
    val sceneFlow: StateFlow<String> = sceneState

    private val contentState = MutableStateFlow(RootPageFloatContentState())
    val contentFlow: StateFlow<RootPageFloatContentState> = contentState

    private var scene: String? = null

    companion object {
        private const val TAG = "ZmTabletRootPageController"
    }

    override fun onPrepare() {
        super.onPrepare()
        listenToFeatureDisplayEvents()
        updateScene()
        resetContent()
    }

    private fun listenToFeatureDisplayEvents() {
        // Each event maps to a root layout: UpdateAction to speaker, HideAction to gallery and
        // ResetAction to share viewer. Any other event type returns without a change.
        meetingApi.launchTask(clearScope) {
            //根据共享、视频 等会议内事件动作更改布局
            val scene = when (it) {
                is ZmFeatureDisplayEvent.UpdateAction -> ZmTabletRootPage.speakerRoute
                is ZmFeatureDisplayEvent.HideAction -> ZmTabletRootPage.galleryRoute
                is ZmFeatureDisplayEvent.ResetAction -> ZmTabletRootPage.shareViewerRoute
                else -> return@launchTask
            }
            // Only SHOW switches the route. Other actions on these events are ignored, so the
            // layout stays on its last route.
            if (it.action == ZmFeatureDisplayEvent.Action.SHOW) {
                sceneState.value = scene
            }
        }
    }

    private fun resetContent() {
        // Both flags are read once at prepare time, and nothing shown updates them afterwards.
        contentState.value = RootPageFloatContentState(
            showFloatingReaction = FloatingReactionUtils2.INSTANCE.canShowReactions(),
            showBoomReaction = FloatingReactionUtils.INSTANCE.isFloatingReactionSupported()
        )
    }

    private fun updateScene() {
        //会议是否准备好
        val confStatus = meetingStateApi.getMeetingState(AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE))
        // Any state other than Ready yields the blank route. The saved scene from sceneManager is
        // used only when the meeting is Ready at prepare time.
        if (confStatus == IZmMeetingState.Ready) {
            //会议已经准备好，使用保存的 Scene
            val savedScene = sceneToPage(sceneManager.savedScene())
            sceneState.value = savedScene
        } else {
            //会议未就绪，使用空白 Scene
            sceneState.value = ZmTabletRootPage.blankRoute
        }
    }

    /**
     * Maps each IZmMeetingScene to a root page route; for example, Gallery gives galleryRoute. The
     * when has no else branch, so it compiles only while these four cases cover every value.
     */
    private fun sceneToPage(scene: IZmMeetingScene): String {
        return when (scene) {
            IZmMeetingScene.None -> ZmTabletRootPage.blankRoute
            IZmMeetingScene.Speaker -> ZmTabletRootPage.speakerRoute
            IZmMeetingScene.Gallery -> ZmTabletRootPage.galleryRoute
            IZmMeetingScene.ShareViewer -> ZmTabletRootPage.shareViewerRoute
        }
    }

    /**
     * Stores the value in the private scene field only. It does not change sceneFlow.
     */
    fun setScene(scene: String?) {
        this.scene = scene
    }
}
