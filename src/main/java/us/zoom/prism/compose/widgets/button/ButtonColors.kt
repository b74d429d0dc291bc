package us.zoom.prism.compose.widgets.button

import androidx.compose.runtime.Composable
import unnamed.ButtonColorsFactory
import unnamed.ButtonColorsValue
import unnamed.ColorValues
import us.zoom.prism.compose.theme.PrismThemeColors

// Color presets for text buttons, resolved from the current theme.
sealed class ButtonColors {

    /**
     * Composable because it reads PrismThemeColors, so it may only be called during composition
     * and follows the current theme.
     */
    @Composable
    abstract fun getColors(): ButtonColorsValue

    /**
     * borderColor and pressedBackground are the same theme values in every preset.
     */
    object PrimaryButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): ButtonColorsValue = ButtonColorsFactory.buttonColors(
            backgroundColor = PrismThemeColors.colors.primaryBackground(),
            contentColor = PrismThemeColors.colors.onPrimaryContent(),
            borderColor = PrismThemeColors.colors.borderColor(),
            pressedBackgroundColor = PrismThemeColors.colors.pressedBackground()
        )
    }

    object SecondaryButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): ButtonColorsValue = ButtonColorsFactory.buttonColors(
            backgroundColor = PrismThemeColors.colors.secondaryBackground(),
            contentColor = PrismThemeColors.colors.secondaryContent(),
            borderColor = PrismThemeColors.colors.borderColor(),
            pressedBackgroundColor = PrismThemeColors.colors.pressedBackground()
        )
    }

    /**
     * Background and border are Unspecified, so at rest only the content color is drawn.
     */
    object TransparentButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): ButtonColorsValue = ButtonColorsFactory.buttonColors(
            backgroundColor = ColorValues.Unspecified,
            contentColor = PrismThemeColors.colors.secondaryContent(),
            borderColor = ColorValues.Unspecified,
            pressedBackgroundColor = PrismThemeColors.colors.pressedBackground()
        )
    }

    /**
     * Shares onPrimaryContent with Primary and changes only the background.
     */
    object DangerButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): ButtonColorsValue = ButtonColorsFactory.buttonColors(
            backgroundColor = PrismThemeColors.colors.dangerBackground(),
            contentColor = PrismThemeColors.colors.onPrimaryContent(),
            borderColor = PrismThemeColors.colors.borderColor(),
            pressedBackgroundColor = PrismThemeColors.colors.pressedBackground()
        )
    }

    /**
     * Differs from Secondary only in contentColor.
     */
    object OutlinedButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): ButtonColorsValue = ButtonColorsFactory.buttonColors(
            backgroundColor = PrismThemeColors.colors.secondaryBackground(),
            contentColor = PrismThemeColors.colors.outlinedContent(),
            borderColor = PrismThemeColors.colors.borderColor(),
            pressedBackgroundColor = PrismThemeColors.colors.pressedBackground()
        )
    }

    /**
     * Same content color as Outlined, but background and border are Unspecified, so only the
     * pressed state draws a fill.
     */
    object OutlinedTransparentButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): ButtonColorsValue = ButtonColorsFactory.buttonColors(
            backgroundColor = ColorValues.Unspecified,
            contentColor = PrismThemeColors.colors.outlinedContent(),
            borderColor = ColorValues.Unspecified,
            pressedBackgroundColor = PrismThemeColors.colors.pressedBackground()
        )
    }
}
