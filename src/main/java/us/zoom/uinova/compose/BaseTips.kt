package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** Used only as the container's corner radius. */
val ContentPadding = 20.dp

/** Line height of the message and the bottom text. */
val LineSpacing = 18.sp

/**
 * A meeting tip: a rounded, shadowed card with an optional leading icon, the title, the message
 * and an optional bottom link, then an optional right link and an optional icon button (the
 * button needs both showRightIconButton and a vector). The links use the theme's action colour,
 * not textColor. Clicking the title or the message moves the focus to them.
 */
@Composable
fun ZmBaseTip(
    modifier: Modifier = Modifier,
    containerColor: Color = ZMPrismThemeColors.getColors().popupBackground,
    textColor: Color = ZMPrismThemeColors.getColors().textPrimary,
    iconStart: (@Composable () -> Unit)? = null,
    textTitle: String? = null,
    message: String,
    bottomText: String? = null,
    bottomTextContentDescription: String? = null,
    onBottomTextClick: (() -> Unit)? = null,
    rightText: String? = null,
    onRightTextClick: (() -> Unit)? = null,
    showRightIconButton: Boolean = false,
    iconButtonVector: ImageVector? = null,
    iconButtonContentDescription: String? = null,
    onRightIconButtonClick: (() -> Unit)? = null,
) {
    val actionColor = ZMPrismThemeColors.getColors().textHighlight
    // One requester, shared by the title and the message.
    val focusRequester = remember { FocusRequester() }
    val shape = RoundedCornerShape(ContentPadding)
    // The shadow is applied before the clip so it is not cut off.
    Box(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .wrapContentSize()
            .shadow(20.dp, shape)
            .clip(shape)
            .background(containerColor),
    ) {
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconStart != null) {
                Box(modifier = Modifier.sizeIn(maxWidth = 24.dp, maxHeight = 24.dp)) {
                    iconStart()
                }
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .weight(1f),
            ) {
                // The title is shown only when non-empty; the message is always shown.
                if (!StringUtils.isEmptyOrNull(textTitle) && textTitle != null) {
                    Text(
                        text = textTitle,
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .focusable()
                            .clickable { focusRequester.requestFocus() },
                        color = textColor,
                        fontSize = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
                Text(
                    text = message,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable()
                        .clickable { focusRequester.requestFocus() },
                    color = textColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = LineSpacing,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                )
                if (bottomText != null) {
                    Text(
                        text = bottomText,
                        modifier = modifier
                            .wrapContentSize()
                            .semantics {
                                role = Role.Button
                                if (bottomTextContentDescription != null) {
                                    contentDescription = bottomTextContentDescription
                                }
                            }
                            .clickable { onBottomTextClick?.invoke() },
                        color = actionColor,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = LineSpacing,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
            }
            if (rightText != null) {
                Text(
                    text = rightText,
                    modifier = modifier
                        .wrapContentSize()
                        .clickable { onRightTextClick?.invoke() },
                    color = actionColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
            if (showRightIconButton && iconButtonVector != null) {
                Icon(
                    imageVector = iconButtonVector,
                    contentDescription = iconButtonContentDescription,
                    modifier = Modifier
                        .semantics {
                            if (iconButtonContentDescription != null) {
                                contentDescription = iconButtonContentDescription
                            }
                            role = Role.Button
                        }
                        .clickable { onRightIconButtonClick?.invoke() }
                        .sizeIn(maxWidth = 18.dp, maxHeight = 18.dp),
                    tint = ZMPrismThemeColors.getColors().iconTint,
                )
            }
        }
    }
}
