/*
 * Shows a centered popup that cannot be dismissed, with a MeetingPopupContentPage inside it, and
 * drives it from the route in the popup controller's state. Init takes the shared content
 * controller from the layout container, builds the content page with this page as parent, and
 * registers it as the only child page. On each composition MainPage reads the route. A non-null
 * route draws the popup, and a LaunchedEffect keyed on the route passes it to the content
 * controller or destroys the content page when the route is null or empty.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.window.PopupProperties
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupContentPageController
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupPageController
import us.zoom.component.businessline.meeting.layout.common.ui.PopupPageMainState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.uinova.compose.ZmBasePopup

class ZmMeetingPopupPage(
    private val controller: ZmMeetingPopupPageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, composeHost, parentPage) {

    private val contentPage: MeetingPopupContentPage
    private val meetingController: ZmMeetingPopupContentPageController

    companion object {
        private const val TAG = "ZmMeetingPopupPage"
        private const val CONTENT_ROUTE = "meeting_popup_content"
    }

    /**
     * Reading value inside MainPage, on the State from collectAsState, makes the composable
     * recompose whenever popupState emits.
     */
    private fun unwrapState(state: State<PopupPageMainState>): PopupPageMainState {
        return state.value
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val route = unwrapState(controller.popupState.collectAsState()).route
        // Only null hides the popup; an empty route still draws the box.
        if (route != null) {
            BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // 80% of the smaller side, shaped 3:4 in portrait, 4:3 in landscape, square in between
                val ratio = maxWidth / maxHeight
                val width: Dp
                val height: Dp
                // For example, with a 400×800 dp area the ratio is 0.5, which gives 320 wide by
                // about 426.7 tall. With 800×400 the ratio is 2, which gives 320 tall by about
                // 426.7 wide. With 600×600 the result is 480×480.
                if (ratio <= 0.75f) {
                    width = maxWidth * 0.8f
                    height = width / 3.0f * 4.0f
                } else if (ratio > 0.75f && ratio < 1.3333334f) {
                    width = min(maxWidth, maxHeight) * 0.8f
                    height = width
                } else {
                    height = maxHeight * 0.8f
                    width = height / 3.0f * 4.0f
                }
                val modifier = Modifier.size(width, height)
                // Both dismiss options are off, so the popup goes away only when the controller's
                // route becomes null.
                ZmBasePopup(
                    modifier = modifier.background(
                        LocalZMPrismColors.current.popupBackground,
                        RoundedCornerShape(10.0f.dp)
                    ),
                    properties = PopupProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                ) {
                    contentPage.MainPage()
                }
            }
        }
        // Keyed on the route string, so it runs again only when the route value changes, not on
        // every recomposition.
        LaunchedEffect(route) {
            if (route != null) {
                meetingController.updateRoute(route)
            }
            // An empty route is first passed to updateRoute and then the content page is
            // destroyed.
            if (route == null || route.length == 0) {
                contentPage.destroy()
            }
        }
    }

    init {
        meetingController =
            MeetingManager.instance.diContainer.layoutContainer.meetingPopupContentPageController
        contentPage = MeetingPopupContentPage(meetingController, composeHost, this)
        val hashMap: MutableMap<String, ZmAbsComposePage> = LinkedHashMap()
        hashMap[CONTENT_ROUTE] = contentPage
        // The single entry under CONTENT_ROUTE makes the content page this page's only child.
        childPages = hashMap
    }
}
