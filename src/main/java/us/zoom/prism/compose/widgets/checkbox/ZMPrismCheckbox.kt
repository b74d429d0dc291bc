package us.zoom.prism.compose.widgets.checkbox

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import us.zoom.prism.compose.theme.ZMPrismThemeColors

// Kotlin form of the lowered ZMPrismCheckboxKt.java: a tri-state checkbox coloured by its variation.

/** Colour variations of the checkbox, resolved from the current theme. */
sealed class Chain {

    @Composable
    abstract fun colors(): CheckboxColors

    object Default : Chain() {
        @Composable
        override fun colors(): CheckboxColors = CheckboxDefaults.colors(
            checkedColor = ZMPrismThemeColors.getColors().primaryBackground,
            uncheckedColor = ZMPrismThemeColors.getColors().borderColor,
            checkmarkColor = ZMPrismThemeColors.getColors().onPrimaryContent,
            disabledCheckedColor = ZMPrismThemeColors.getColors().pressedBackground,
            disabledUncheckedColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }
}

/** A tri-state checkbox; enabled defaults to true and the variation to [Chain.Default]. */
@Composable
fun ZMCheckbox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variation: Chain = Chain.Default,
    state: ToggleableState,
    onClick: (() -> Unit)?
) {
    TriStateCheckbox(
        state = state,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = variation.colors()
    )
}
