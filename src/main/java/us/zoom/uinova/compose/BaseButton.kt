@file:JvmName("BaseButtonKt")

package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/**
 * A round icon toggle: the icon on backgroundColor in shape, toggled by a tap that reports the new
 * value to onCheckedChange; onClick, when given, also runs on the tap. Its accessibility text is
 * textId's string followed by text.
 */
@Composable
fun zmIconToggleButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    textId: Int,
    size: Dp = 48.dp,
    enabled: Boolean = true,
    backgroundColor: Color = ZMPrismThemeColors.getColors().background,
    tintColor: Color = Color.Unspecified,
    shape: Shape = CircleShape,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
    text: String? = null
) {
    val accText = stringResource(textId) + if (text != null) ", $text" else ""
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Box(
        modifier = modifier
            .size(size)
            .clip(shape)
            .background(backgroundColor)
            .semantics(mergeDescendants = true) { contentDescription = accText }
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = tintColor)
    }
}

/**
 * A filled round button showing the drawable iconId in tintColor on backgroundColor. Its
 * accessibility text is textId's string followed by text.
 */
@Composable
fun circleButton(
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    iconId: Int,
    textId: Int,
    backgroundColor: Color,
    tintColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
    text: String? = null
) {
    val accText = stringResource(textId) + if (text != null) ", $text" else ""
    val sizeModifier = if (size == Dp.Unspecified) Modifier else Modifier.size(size)
    FilledIconButton(
        onClick = onClick,
        modifier = modifier
            .then(sizeModifier)
            .semantics(mergeDescendants = true) { contentDescription = accText },
        enabled = enabled,
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = backgroundColor,
            contentColor = tintColor,
            disabledContainerColor = backgroundColor,
            disabledContentColor = tintColor
        )
    ) {
        Icon(painter = painterResource(iconId), contentDescription = null)
    }
}
