package us.zoom.prism.compose.widgets.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** The colours of a [ZMMenuItem]. */
sealed class MenuItemVariation {
    @Composable
    abstract fun colors(): MenuItemColors

    /** Primary text and icon tint of the theme; disabled rows are faded. */
    object Default : MenuItemVariation() {
        @Composable
        override fun colors(): MenuItemColors {
            val colors = ZMPrismThemeColors.getColors()
            return MenuDefaults.itemColors(
                textColor = colors.textPrimary,
                leadingIconColor = colors.iconTint,
                trailingIconColor = colors.iconTint,
                disabledTextColor = colors.textPrimary.copy(alpha = 0.38f),
                disabledLeadingIconColor = colors.iconTint.copy(alpha = 0.38f),
                disabledTrailingIconColor = colors.iconTint.copy(alpha = 0.38f),
            )
        }
    }
}

/** One menu row, at least 56 tall, with its text at 16 sp (at least 140 wide). */
@Composable
fun ZMMenuItem(
    variation: MenuItemVariation = MenuItemVariation.Default,
    text: String,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) {
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                modifier = Modifier.sizeIn(minWidth = 140.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )
        },
        onClick = onClick,
        modifier = Modifier.sizeIn(minHeight = 56.dp),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        colors = variation.colors(),
    )
}

/** A dropdown menu with rounded corners holding the given items. */
@Composable
fun ZMMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(8.dp))) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
            content = content,
        )
    }
}
