package us.zoom.prism.compose.widgets.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** A 1dp horizontal line in the theme's border colour. */
@Composable
fun ZMPrismDivider(
    modifier: Modifier = Modifier,
    color: Color = ZMPrismThemeColors.getColors().borderColor,
) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = color)
}

/** A 1dp vertical line in the theme's border colour. */
@Composable
fun ZMPrismVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = ZMPrismThemeColors.getColors().borderColor,
) {
    VerticalDivider(modifier = modifier, thickness = 1.dp, color = color)
}
