/*
 * Shows the view model's display text in a CircleBorderText styled as a flat rounded card, with a
 * zero-width border that matches the background and 16 dp padding.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import us.zoom.meeting.inperson.ui.CircleBorderText
import us.zoom.videomeetings.R

class ZmPersonalMeetingPageMoreMenuContent(
    private val page: ZmPersonalMeetingPage
) {
    @Composable
    fun Content() {
        CircleBorderText(
            text = page.getViewModel().getDisplayText(),
            buttonStyle = Modifier.clearAndSetSemantics { },
            textColor = colorResource(R.color.text_text_stronger_neutral),
            containerColor = colorResource(R.color.background_bg_default),
            itemBorderColor = colorResource(R.color.background_bg_default),
            itemBorderWidth = 0.dp,
            contentPadding = 16.dp,
            shape = RoundedCornerShape(8),
        )

    }
}
