/*
 * Shows the controller's current dialog, if there is one, and asks the host to close the page when
 * the controller emits ClosePage. MainPage reads dialogState as Compose state, so a new dialog
 * value recomposes the page. A LaunchedEffect collects dialogEvents and forwards ClosePage as a
 * close request with closeUI true and termMeeting false.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.layout.common.data.ClosePageParam
import us.zoom.component.businessline.meeting.layout.common.ui.ZmMeetingAlertUIEvent
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

internal class ZmMeetingAlertPage(
    private val controller: ZmMeetingAlertPageController,
    private val pageState: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, pageState, parentPage) {

    companion object {
        private const val TAG = "ZmMeetingAlertPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // TODO: host Alert dialog that simply returns to home page
        val dialog = controller.dialogState.collectAsState().value.dialog
        dialog?.composeDialog()
        // The key is a constant, so collection starts once when the page enters composition and is
        // cancelled when it leaves; other event types are ignored.
        LaunchedEffect(true) {
            controller.dialogEvents.collect { event ->
                if (event is ZmMeetingAlertUIEvent.ClosePage) {
                    pageState.requestClosePage(ClosePageParam(closeUI = true))
                }
            }
        }
    }
}
