/*
 * Shows the call-out page as a Compose screen. It hands its controller, host and optional parent
 * to the base page, and MainPage draws the base content followed by a "CallOut" text label on the
 * theme background.
 */
package us.zoom.component.features.joinflow.callout.page

import androidx.compose.runtime.Composable
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.callout.controller.ZmCallOutPageController
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import us.zoom.prism.compose.theme.ZMPrismThemeColors

class ZmCallOutPage(
    private val controller: ZmCallOutPageController,
    private val composeConfig: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller,        composeConfig, parentPage) {

    companion object {
        private const val TAG = "ZmCallOutPage"
    }

    @Composable
    override fun MainPage() {
        // Called first, so the base page's content composes ahead of the label.
        super.MainPage()
        Text("CallOut", Modifier.background(ZMPrismThemeColors.getColors().background, RectangleShape))
    }
}
