/*
 * Builds the four-color set for two outline variants with BorderColorsFactory.borderColors:
 * background, pressed background, border and pressed border. The getter is composable, and unlike
 * IconButtonColors there is no icon color.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.runtime.Composable
import unnamed.BorderColorsFactory
import unnamed.ColorValues
import unnamed.OverridableQuad
import us.zoom.prism.compose.theme.PrismThemeColors

// Color presets for outline buttons, resolved from the current theme.
sealed class OutlineButtonColors {

    @Composable
    abstract fun getBorderColors(): OverridableQuad

    /**
     * Uses the same pressed background, border and pressed border as the icon button presets. Only
     * the resting background, outlineColor, differs.
     */
    object PrimaryOutlineButtonColors: OutlineButtonColors() {
        @Composable
        override fun getBorderColors(): OverridableQuad = BorderColorsFactory.borderColors(
            background = PrismThemeColors.colors.outlineColor(),
            pressedBackground = PrismThemeColors.colors.onPrimaryContent(),
            border = PrismThemeColors.colors.borderColor(),
            pressedBorder = PrismThemeColors.colors.pressedBackground()
        )
    }

    /**
     * The resting background and border are both ColorValues.Unspecified, and outlineColor moves
     * to the pressed background. Theme colors therefore fill only the two pressed slots.
     */
    object TransparentOutlineButtonColors: OutlineButtonColors() {
        @Composable
        override fun getBorderColors(): OverridableQuad = BorderColorsFactory.borderColors(
            background = ColorValues.Unspecified,
            pressedBackground = PrismThemeColors.colors.outlineColor(),
            border = ColorValues.Unspecified,
            pressedBorder = PrismThemeColors.colors.pressedBackground()
        )
    }
}
