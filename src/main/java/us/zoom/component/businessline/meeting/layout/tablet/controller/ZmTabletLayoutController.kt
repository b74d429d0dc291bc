/*
 * Keeps the route of the tablet layout's right-side panel in a state flow and changes it in
 * response to in-meeting feature display events. onPrepare starts the listener. Each handled event
 * is mapped to a panel route, and the event's action then decides whether that route is set,
 * cleared or swapped. Every change goes through withScene, which copies the current state, so the
 * other fields of TabletLayoutState are kept.
 */
package us.zoom.component.businessline.meeting.layout.tablet.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.layout.tablet.page.ZmTabletRightSidePage
import us.zoom.component.businessline.meeting.layout.tablet.ui.TabletLayoutState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmTabletLayoutController(
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {


    /**
     * Only this controller writes the state. Views read it through layoutFlow as a read-only
     * StateFlow.
     */
    private val layoutState = MutableStateFlow(TabletLayoutState())
    val layoutFlow: StateFlow<TabletLayoutState> = layoutState

    companion object {
        private const val TAG = "ZmTabletLayoutController"
    }


    override fun onPrepare() {
        super.onPrepare()
        //监听会议内事件
        listenToFeatureDisplayEvents()
    }

    private fun listenToFeatureDisplayEvents() {
        // For each event received in clearScope, ToggleAction maps to the chat route and
        // ShowAction maps to the participant-list route. Any other event type leaves the state
        // unchanged.
        meetingApi.launchTask(clearScope) {
            //根据聊天、参会人动作更改右侧内容栏状态
            val rightSidePage = when (it) {
                is ZmFeatureDisplayEvent.ToggleAction -> {
                    ZmTabletRightSidePage.chatRouteConstant
                }
                is ZmFeatureDisplayEvent.ShowAction -> {
                    ZmTabletRightSidePage.plistRouteConstant
                }
                else -> return@launchTask
            }
            // This is read before any change, so that HIDE and TOGGLE compare against the page
            // that is showing now.
            val curShowRightSidePageRoute = layoutState.value.rightSidePageContentRoute
            if (it.action == ZmFeatureDisplayEvent.Action.SHOW) {
                layoutState.value = withScene(rightSidePage)
            } else if (it.action == ZmFeatureDisplayEvent.Action.HIDE) {
                // HIDE clears the panel only when it is showing this same page. Hiding chat while
                // the participant list is open does nothing.
                if (curShowRightSidePageRoute == rightSidePage) {
                    layoutState.value = withScene("")
                } else return@launchTask
            } else if (it.action == ZmFeatureDisplayEvent.Action.TOGGLE) {
                // Example: with chat shown, a TOGGLE for chat clears the route. With the
                // participant list shown, the same TOGGLE switches the panel to chat.
                if (curShowRightSidePageRoute == rightSidePage) {
                    layoutState.value = withScene("")
                } else {
                    layoutState.value = withScene(rightSidePage)
                }
            }
        }
    }

    /**
     * Builds a new state by copying the current value, so only rightSidePageContentRoute differs.
     */
    private fun withScene(rightSidePageRoute: String): TabletLayoutState {
        return layoutFlow.value.copy(rightSidePageContentRoute = rightSidePageRoute)
    }
}
