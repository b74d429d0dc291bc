/*
 * Shows the call-in page as a Compose screen. The controller, page host and optional parent page
 * go straight to the base page. MainPage draws the base page's content, then a single text label
 * on the theme's background colour.
 */
package us.zoom.component.features.joinflow.callin.page

import androidx.compose.runtime.Composable
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.callin.controller.ZmCallInPageController
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import us.zoom.prism.compose.theme.ZMPrismThemeColors

class ZmCallInPage(
    private val controller: ZmCallInPageController,
    private val composeConfig: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, composeConfig, parentPage) {

    companion object {
        private const val TAG = "ZmCallInPage"
    }

    @Composable
    override fun MainPage() {
        // Called first, so the base page's content composes ahead of the label.
        super.MainPage()
        Text("ZmCallInPage", Modifier.background(ZMPrismThemeColors.getColors().background, RectangleShape))
    }
}
