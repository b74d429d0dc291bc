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

import us.zoom.component.businessline.meeting.layout.phone.controller.scene.AslScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * Scene page for the ASL scene. It draws its own Compose content rather than hosting a fragment,
 * and passes its controller, host and optional parent to the base page.
 */
internal class ZmASLScenePage(
    private val sceneController: AslScenePageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(sceneController, composeHost, parentPage) {
    companion object {
        private const val TAG = "ZmASLScenePage"
    }

    @Composable
    override fun MainPage() {
        // The base page's content is composed first, so the box below is emitted after it.
        super.MainPage()
        Box(modifier = wj7.b(fc5.c, cl0.d, py7.a)) {
            Text(
                modifier = pm3.p.align(ki1.K),
                text = "ASL Page",
                color = cl0.b,
                fontSize = z30.e(30),
                fontWeight = tz1.B,
                textAlign = TextAlign.Center,
                lineHeight = z30.e(20),
            )
        }
    }
}
