/*
 * Composes the floating top bar from the controller's UI state and listens for the controller's
 * one-off actions. Each new uiState value recomposes the bar with its title, icon, start and end
 * items and meeting info, while meeting-info show and dismiss callbacks go back to the controller.
 * Actions are handed to a StateCollector, which needs composeState to close the page, so
 * composeState is internal rather than private.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.page

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.businessline.meeting.feature.bar.top.ui.floatingTopBar
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmTopbarPage(
    private val controller: ZmTopbarPageController,
    internal val composeState: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, composeState, parentPage) {

    companion object {
        private const val TAG = "ZmTopbarPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        val uiState by controller.uiState.collectAsState()

        floatingTopBar(
            modifier = Modifier.fillMaxSize(),
            titleId = uiState.title,
            titleIconId = uiState.titleIconId,
            onShowMeetingInfo = { controller.onShowMeetingInfo() },
            onDismissMeetingInfo = { controller.onDismissMeetingInfo() },
            itemsStart = uiState.startItems,
            itemsEnd = uiState.endItems,
            meetingInfoData = uiState.meetingInfoData,
        )

        // The constant key starts this collection once when MainPage enters composition and keeps
        // it running across recompositions; it is cancelled when MainPage leaves composition.
        LaunchedEffect(true) {
            controller.actions.collect(StateCollector(this@ZmTopbarPage))
        }
    }


}
