/*
 * Builds the phone meeting layout from three child pages (root content, meeting controls and tips)
 * and arranges them according to the device's current fold posture. The constructor fills
 * `childPages` once, taking each child's controller from the meeting DI container and passing this
 * layout as the parent. `MainPage` runs the base rendering first and then picks one of three
 * arrangements from `foldModeState`, so changing the fold mode recomposes into a different split.
 * The route keys in the companion let other code address each child page by name.
 */
package us.zoom.component.businessline.meeting.layout.phone.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingControlPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmMeetingTipPage
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneLayoutController
import us.zoom.component.clientbase.uicore.ScreenFoldMode
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmPhoneLayout(
    private val controller: PhoneLayoutController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, composeHost, parentPage) {
    init {
        // A linked map keeps insertion order (root, control, tip), so iterating `childPages` meets
        // them in the order they are added here.
        childPages = linkedMapOf<String, ZmAbsComposePage>().apply {
            // Each child gets `this@ZmPhoneLayout` rather than `this`, because inside `apply` a
            // plain `this` would refer to the map.
            this[rootRouteKey] = ZmPhoneRootPage(
                MeetingManager.instance.diContainer.layoutContainer.phoneRootPageController,
                composeHost,
                this@ZmPhoneLayout
            )
        }.apply {
            this[ctrlRouteKey] = ZmMeetingControlPage(
                MeetingManager.instance.diContainer.layoutContainer.meetingControlPageController,
                composeHost,
                this@ZmPhoneLayout
            )
        }.apply {
            this[tipRouteKey] = ZmMeetingTipPage(
                MeetingManager.instance.diContainer.layoutContainer.meetingTipPageController,
                composeHost,
                this@ZmPhoneLayout
            )
        }
    }

    /**
     * Splits the screen side by side for a book-style fold. Root and tip share the left half, and
     * the controls take the right half.
     */
    @Composable
    private fun renderBookMode() {
        Row(modifier = Modifier.fillMaxSize()) {
            // Inside a Box, later children draw over earlier ones, so the tip page overlays the
            // root content in the same half.
            Box(modifier = Modifier.fillMaxHeight().weight(1f)) {
                childPages?.get(rootRouteKey)?.MainPage()
                childPages?.get(tipRouteKey)?.MainPage()
            }
            // Both halves have weight 1, so they share what remains after this 10dp gap; on an
            // 800dp-wide screen each half is (800 - 10) / 2 = 395dp.
            Spacer(modifier = Modifier.width(10.dp))
            Box(modifier = Modifier.fillMaxHeight().weight(1f)) {
                childPages?.get(ctrlRouteKey)?.MainPage()
            }
        }
    }

    /**
     * The three pages are emitted in the order root, control, tip with no container of their own,
     * so their placement depends on whatever layout encloses `MainPage`.
     */
    @Composable
    private fun renderFlatMode() {
        childPages?.get(rootRouteKey)?.MainPage()
        childPages?.get(ctrlRouteKey)?.MainPage()
        childPages?.get(tipRouteKey)?.MainPage()
    }

    /**
     * Same split as book mode but stacked vertically for a tabletop posture: root and tip on top,
     * controls on the bottom, with a 10dp gap between.
     */
    @Composable
    private fun renderTabletopMode() {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                childPages?.get(rootRouteKey)?.MainPage()
                childPages?.get(tipRouteKey)?.MainPage()
            }
            Spacer(modifier = Modifier.height(10.dp))
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                childPages?.get(ctrlRouteKey)?.MainPage()
            }
        }
    }

    @Composable
    override fun MainPage() {
        // The base page's rendering runs before any child layout is chosen.
        super.MainPage()
        // Reading the state value here makes a change in fold mode recompose into the matching
        // arrangement; any mode other than Tabletop or Book falls back to the flat layout.
        when (foldModeState.value) {
            ScreenFoldMode.Tabletop -> renderTabletopMode()
            ScreenFoldMode.Book -> renderBookMode()
            else -> renderFlatMode()
        }
    }

    companion object {
        private const val TAG = "ZmPhoneLayout"
        private val rootRouteKey = "root_route"
        private val ctrlRouteKey = "ctrl_route"
        private val tipRouteKey = "tip_route"

        fun getRootRoute(): String {
            return rootRouteKey
        }

        fun getCtrlRoute(): String {
            return ctrlRouteKey
        }

        fun getTipRoute(): String {
            return tipRouteKey
        }
    }
}
