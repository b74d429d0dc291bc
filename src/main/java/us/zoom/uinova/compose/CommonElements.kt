package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/** Size of a title bar icon button; also the width that stands in for a hidden right button. */
private val defaultIconButtonSize = 40.dp

/**
 * A full-screen waiting panel: a spinner above [message] on a rounded card in the middle of the
 * screen. The card reads out the message; the text itself is kept out of accessibility so it is
 * not read twice.
 */
@Composable
fun FullScreenWaitingPanel(message: String) {
    val colors = LocalZMPrismColors.current
    Box(modifier = Modifier.fillMaxSize().background(colors.surfaceColor, RectangleShape)) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .semantics { contentDescription = message }
                .background(colors.background, RoundedCornerShape(10.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(35.dp),
                color = colors.textPrimary,
                strokeWidth = 3.dp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = message,
                modifier = Modifier.clearAndSetSemantics { contentDescription = "" },
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * A title bar row: an optional left icon button, the title centred in the remaining width, and on
 * the right the given content, else a right icon button while showRight is set, else a spacer as
 * wide as a button.
 */
@Composable
fun titleBar(
    modifier: Modifier = Modifier,
    bgColor: Color = Color.Unspecified,
    onLeftClick: () -> Unit = {},
    iconLeft: ImageVector? = null,
    leftAxText: String = stringResource(R.string.zm_btn_close),
    title: String? = null,
    showRight: Boolean = true,
    onRightClick: () -> Unit = {},
    iconRight: ImageVector? = null,
    rightAxText: String = stringResource(R.string.zm_btn_more_no_dot),
    rightContent: (@Composable () -> Unit)? = null
) {
    val colors = LocalZMPrismColors.current
    Row(
        modifier = modifier.background(bgColor, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconLeft != null) {
            IconButton(onClick = onLeftClick, modifier = Modifier.size(defaultIconButtonSize)) {
                Icon(imageVector = iconLeft, contentDescription = leftAxText, tint = colors.iconTint)
            }
        } else {
            Spacer(modifier = Modifier.width(defaultIconButtonSize))
        }
        Box(modifier = Modifier.weight(1F), contentAlignment = Alignment.Center) {
            if (title != null) {
                Text(
                    text = title,
                    color = colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
        }
        if (rightContent != null) {
            rightContent()
        } else if (showRight && iconRight != null) {
            IconButton(onClick = onRightClick, modifier = Modifier.size(defaultIconButtonSize)) {
                Icon(imageVector = iconRight, contentDescription = rightAxText, tint = colors.iconTint)
            }
        } else {
            Spacer(modifier = Modifier.width(defaultIconButtonSize))
        }
    }
}
