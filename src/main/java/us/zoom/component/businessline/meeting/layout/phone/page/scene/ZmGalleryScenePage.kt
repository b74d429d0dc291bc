/*
 * Shows a placeholder scene page for the gallery view in the phone meeting layout: a yellow area
 * filling its space, with a bold "Gallery Page" label centred in it. It is built like the ASL page
 * and differs only in controller type, colour and text. MainPage runs the base class content
 * first, then adds the box.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp


import us.zoom.component.businessline.meeting.layout.phone.controller.scene.GalleryScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * parentPage may be null for a top-level page, and it is passed through to ZmAbsComposePage
 * together with the gallery controller and host.
 */
internal class ZmGalleryScenePage(
    private val sceneController: GalleryScenePageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(sceneController, composeHost, parentPage) {
    companion object {
        private const val TAG = "ZmGalleryScenePage"
    }

    @Composable
    override fun MainPage() {
        // The base MainPage is called before the box, so its content is emitted first.
        super.MainPage()
        // The box has no padding, so the yellow background reaches every edge of the area the
        // parent gives it.
        Box(modifier = Modifier.fillMaxSize().background(Color.Yellow, RectangleShape)) {
            // Alignment.Center centres the label in both directions inside the full-size box.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "Gallery Page",
                color = Color.DarkGray,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}
