package us.zoom.prism.compose.widgets.radiobutton

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** The look of a [ZMPrismRadioButton]. */
sealed class RadioButtonVariation {
    @Composable
    abstract fun colors(): RadioButtonColors

    /** Theme colours: highlight when selected, icon tint when not. */
    object Default : RadioButtonVariation() {
        @Composable
        override fun colors(): RadioButtonColors {
            val colors = ZMPrismThemeColors.getColors()
            return RadioButtonDefaults.colors(
                selectedColor = colors.textHighlight,
                unselectedColor = colors.iconTint,
                disabledSelectedColor = colors.textHighlight.copy(alpha = 0.38f),
                disabledUnselectedColor = colors.iconTint.copy(alpha = 0.38f),
            )
        }
    }
}

/** A radio button in the prism theme colours; [onClick] runs when it is tapped while enabled. */
@Composable
fun ZMPrismRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variation: RadioButtonVariation = RadioButtonVariation.Default,
    selected: Boolean,
    onClick: (() -> Unit)?,
) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = variation.colors(),
    )
}
