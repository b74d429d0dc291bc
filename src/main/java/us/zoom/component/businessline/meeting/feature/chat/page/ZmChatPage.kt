/*
 * Draws the chat page as a placeholder: after the base page content, a full-screen cyan box with
 * the bold text "Chat Page" centred in it. The controller, host and parent page go to the base
 * page class, and this class reads no controller state and handles no events.
 */
package us.zoom.component.businessline.meeting.feature.chat.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import us.zoom.component.businessline.meeting.feature.chat.controller.ZmChatPageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmChatPage(
    private val controller: ZmChatPageController,
    private val composeState: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, composeState, parentPage) {

    companion object {
        private const val TAG = "ZmChatPage"
    }

    @Composable
    override fun MainPage() {
        // The base page's MainPage content is composed first, before this page's own box.
        super.MainPage()
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Cyan)
        ) {
            // The box's align modifier centres the text in the box, while textAlign centres its
            // lines within the text's own width.
            Text(
                text = "Chat Page",
                modifier = Modifier.align(Alignment.Center),
                color = Color.DarkGray,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }

}
