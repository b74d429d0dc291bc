/*
 * A page that adds nothing to the base compose page: it hands its controller, host and optional
 * parent to ZmAbsComposePage and its MainPage draws only the base content.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.runtime.Composable
import us.zoom.component.businessline.meeting.layout.common.controller.ZmBlankPageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * TODO is it helpful to introduce BlankPage
 * */
internal class ZmBlankPage(
    private val controller: ZmBlankPageController,
    private val pageState: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, pageState, parentPage) {

    @Composable
    override fun MainPage() {
        super.MainPage()
    }

    companion object {
        private const val TAG = "ZmBlankPage"
    }
}
