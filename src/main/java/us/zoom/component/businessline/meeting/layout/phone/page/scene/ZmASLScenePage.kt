/*
 * Shows a placeholder scene page for the phone meeting layout: a light gray area filling its
 * space, with a bold "ASL Page" label in the middle. The class extends ZmAbsComposePage and
 * overrides only MainPage, which runs the base content first and then draws the box.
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


import us.zoom.component.businessline.meeting.layout.phone.controller.scene.AslScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * The controller, host and nullable parent page are kept as private properties and also passed
 * unchanged to the base constructor.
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
        super.MainPage()
        // fillMaxSize lets the gray box take all the space its parent allows, so the label is
        // centred in the whole scene area.
        Box(modifier = Modifier.fillMaxSize().background(Color.LightGray, RectangleShape)) {
            // Alignment.Center, from the Box scope, places the text in the middle on both axes,
            // while TextAlign.Center only centres lines within the text's own width.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "ASL Page",
                color = Color.DarkGray,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}
