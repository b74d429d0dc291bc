/*
 * Lays out a tablet meeting screen as a page that owns four child pages and arranges them in a
 * row. A weighted main area stacks the root, control and tip pages. When the layout state names a
 * non-empty right-side route, a resizable side panel hosts the right-side page. The route comes
 * from the layout controller's flow, and each new value is passed to the right-side controller
 * after composition. The panel starts at 300 dp, clamped to the available width, and a thin drag
 * bar shifts it, with the offset clamped so the width stays within bounds.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingControlPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.layout.common.ui.verticalTouchBar
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletLayoutController
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRightSidePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmTabletLayout(
    private val layoutController: ZmTabletLayoutController,
    private val pageHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(layoutController, pageHost, parentPage) {

    companion object {
        private const val TAG = "ZmTabletLayout"
        /**
         * Keys into childPages; MainPage looks pages up by these strings, so a key that does not
         * match makes get return null and that page is silently not drawn.
         */
        val rootRoute = "root_route"
        val rightSideRoute = "right_side_route"
        val ctrlRoute = "ctrl_route"
        val tipRoute = "tip_route"
    }

    /**
     * The same controller instance is given to the right-side page in init and receives setScene
     * in MainPage, so the page and the scene updates share one object.
     */
    private val rightSideController: ZmTabletRightSidePageController =
        MeetingManager.instance.diContainer.layoutContainer.tabletRightSidePageController

    init {
        // Child pages are built once per layout instance and handed to the base class through
        // childPages.
        val childPages = LinkedHashMap<String, ZmAbsComposePage>()
        childPages[rootRoute] = ZmTabletRootPage(MeetingManager.instance.diContainer.layoutContainer.tabletRootPageController, pageHost, this@ZmTabletLayout)
        childPages[rightSideRoute] = ZmTabletRightSidePage(rightSideController, pageHost, this@ZmTabletLayout)
        childPages[ctrlRoute] = ZmMeetingControlPage(MeetingManager.instance.diContainer.layoutContainer.meetingControlPageController, pageHost, this@ZmTabletLayout)
        childPages[tipRoute] = ZmMeetingTipPage(MeetingManager.instance.diContainer.layoutContainer.meetingTipPageController, pageHost, this@ZmTabletLayout)
        this.childPages = childPages
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // collectAsState makes this composable recompose whenever layoutFlow emits, which is how a
        // route change shows or hides the side panel.
        val layoutState by layoutController.layoutFlow.collectAsState()
        val rightSidePageRoute = layoutState.rightSidePageContentRoute

        // The main Box takes weight 1f, so it fills whatever width the side panel leaves. Inside
        // it the root, control and tip pages are drawn in that order, and later ones sit on top of
        // earlier ones.
        Row(modifier = Modifier
            .fillMaxSize(),
            content = {
                Box(modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                    content = {
                        childPages?.get(rootRoute)?.MainPage()
                        childPages?.get(ctrlRoute)?.MainPage()
                        childPages?.get(tipRoute)?.MainPage()
                    }
                )
                if (rightSidePageRoute.isNotEmpty()) {
                    // BoxWithConstraints supplies maxWidth. Every remembered value below is keyed
                    // on it, so a change in available width resets the drag offset and recomputes
                    // the bounds.
                    BoxWithConstraints {
                        val localDensity = LocalDensity.current
                        // Offset in pixels subtracted from the starting width: a positive offset
                        // narrows the panel and a negative one widens it.
                        var rightDragOffsetPx by remember(maxWidth) { mutableStateOf(0f) }
                        val maxRightPanelWidth = remember(maxWidth) { maxWidth / 3f * 2f }
                        val minRightPanelWidth = remember(maxWidth) { maxWidth / 5f }
                        val defaultRightPanelWidth = remember(maxWidth) { 300.dp }
                        // Default width clamped between a fifth and two thirds of the available width
                        val originRightPanelWidth = remember(maxWidth) {
                            // With maxWidth 1200 dp the bounds are 240 to 800 dp and the start is
                            // 300 dp. With 400 dp the bounds are 80 to about 266.7 dp, so the
                            // start drops to about 266.7 dp.
                            max(min(defaultRightPanelWidth, maxRightPanelWidth), minRightPanelWidth)
                        }
                        // Drag offset range that keeps the panel width within its bounds
                        val maxOffsetPx = remember(maxWidth) {
                            // For 1200 dp this gives 300 − 240 = 60 dp of narrowing, and the next
                            // value gives 300 − 800 = −500 dp of widening, both converted to
                            // pixels.
                            with(localDensity) { (originRightPanelWidth - minRightPanelWidth).toPx() }
                        }
                        val minOffsetPx = remember(maxWidth) {
                            with(localDensity) { (originRightPanelWidth - maxRightPanelWidth).toPx() }
                        }
                        // Width is recomputed on each recomposition from the current offset
                        // converted back to dp.
                        val rightSceneWidth = originRightPanelWidth - with(localDensity) { rightDragOffsetPx.toDp() }
                        Row(
                            content = {
                                verticalTouchBar(
                                    modifier = Modifier
                                        .width(4.dp)
                                        .systemGestureExclusion()
                                        .draggable(
                                            state = rememberDraggableState { offset ->
                                                rightDragOffsetPx += offset
                                                // The offset is clamped after the delta is added, so
                                                // the panel width never leaves the range between a
                                                // fifth and two thirds of maxWidth.
                                                if (rightDragOffsetPx > maxOffsetPx) {
                                                    rightDragOffsetPx = maxOffsetPx
                                                }
                                                if (rightDragOffsetPx < minOffsetPx) {
                                                    rightDragOffsetPx = minOffsetPx
                                                }
                                            },
                                            orientation = Orientation.Horizontal,
                                        )
                                )
                                Box(modifier = Modifier
                                    .fillMaxHeight()
                                    .width(rightSceneWidth),
                                    content = {
                                        childPages?.get(rightSideRoute)?.MainPage()
                                    }
                                )
                            }
                        )
                    }
                }
            }
        )

        // Keyed on the route, so the effect runs once per distinct value, including an empty route
        // when the panel is hidden.
        LaunchedEffect(key1 = rightSidePageRoute) {
            rightSideController.setScene(rightSidePageRoute)
        }
    }

}
