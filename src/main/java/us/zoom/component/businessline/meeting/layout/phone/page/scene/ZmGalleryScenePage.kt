package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import unnamed.cl0
import unnamed.fc5
import unnamed.ki1
import unnamed.pm3
import unnamed.py7
import unnamed.tz1
import unnamed.wj7
import unnamed.z30

import us.zoom.component.businessline.meeting.layout.phone.controller.scene.GalleryScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * Gallery scene page. Like the ASL page, it draws one centred label inside a box. Only the label
 * text and one box argument differ.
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
        // Base page content is composed before the box, so it is emitted first.
        super.MainPage()
        Box(modifier = wj7.b(fc5.c, cl0.i, py7.a)) {
            Text(
                modifier = pm3.p.align(ki1.K),
                text = "Gallery Page",
                color = cl0.b,
                fontSize = z30.e(30),
                fontWeight = tz1.B,
                textAlign = TextAlign.Center,
                lineHeight = z30.e(20),
            )
        }
    }
}
