package us.zoom.prism.compose.widgets.switches

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.CheckmarkIcon
import us.zoom.prism.compose.icons.CloseIcon
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.theme.ZMPrismThemeColors

// Kotlin form of the lowered ZMPrismSwitchKt.java: a switch coloured by its variation.

/** Colour variations of the switch, resolved from the current theme. */
sealed class SwitchVariations {

    @Composable
    abstract fun colors(): SwitchColors

    object DefaultVariations : SwitchVariations() {
        @Composable
        override fun colors(): SwitchColors = SwitchDefaults.colors(
            checkedThumbColor = ZMPrismThemeColors.getColors().onPrimaryContent,
            checkedTrackColor = ZMPrismThemeColors.getColors().primaryBackground,
            uncheckedThumbColor = ZMPrismThemeColors.getColors().onPrimaryContent,
            uncheckedTrackColor = ZMPrismThemeColors.getColors().borderColor,
            uncheckedBorderColor = ZMPrismThemeColors.getColors().borderColor
        )
    }
}

/**
 * A switch, 52 x 32 unless [customSize] is given. With [showIcon] the thumb shows a check mark when on
 * and a cross when off.
 */
@Composable
fun ZMSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    showIcon: Boolean = false,
    enabled: Boolean = true,
    variations: SwitchVariations = SwitchVariations.DefaultVariations,
    customSize: DpSize? = null
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.size(customSize ?: DpSize(52.dp, 32.dp)),
        thumbContent = if (showIcon) {
            {
                Icon(
                    imageVector = if (checked) PrismIcons.Filled.CheckmarkIcon else PrismIcons.Filled.CloseIcon,
                    contentDescription = ""
                )
            }
        } else {
            null
        },
        enabled = enabled,
        colors = variations.colors()
    )
}
