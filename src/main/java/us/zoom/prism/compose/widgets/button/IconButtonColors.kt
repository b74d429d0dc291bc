/*
 * Supplies, per icon button variant, a set of four colors and an icon color.
 * BorderColorsFactory.borderColors builds the set from PrismThemeColors: background, pressed
 * background, border and pressed border. The icon color is returned as a Long. Both getters are
 * composable, so they run during composition and read the theme in effect at that time. The three
 * variants differ only in the background slot. Pressed background, border, pressed border and icon
 * color come from the same theme entries in all of them.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.runtime.Composable
import unnamed.BorderColorsFactory
import unnamed.ColorValues
import unnamed.OverridableQuad
import us.zoom.prism.compose.theme.PrismThemeColors

// Color presets for icon buttons, resolved from the current theme.
sealed class IconButtonColors {

    /**
     * Returns the OverridableQuad built by BorderColorsFactory. Each variant fills the four named
     * parameters rather than passing them by position.
     */
    @Composable
    abstract fun getBorderColors(): OverridableQuad
    /**
     * Every variant returns PrismThemeColors.colors.iconColor(), so the icon color never changes
     * with the variant.
     */
    @Composable
    abstract fun getIconColor(): Long

    /**
     * Only its resting background, primaryIconBackground, sets it apart from
     * SecondaryIconButtonColors.
     */
    object PrimaryIconButtonColors: IconButtonColors() {
        @Composable
        override fun getBorderColors(): OverridableQuad = BorderColorsFactory.borderColors(
            background = PrismThemeColors.colors.primaryIconBackground(),
            pressedBackground = PrismThemeColors.colors.onPrimaryContent(),
            border = PrismThemeColors.colors.borderColor(),
            pressedBorder = PrismThemeColors.colors.pressedBackground()
        )

        @Composable
        override fun getIconColor(): Long = PrismThemeColors.colors.iconColor()
    }

    object SecondaryIconButtonColors: IconButtonColors() {
        @Composable
        override fun getBorderColors(): OverridableQuad = BorderColorsFactory.borderColors(
            background = PrismThemeColors.colors.secondaryIconBackground(),
            pressedBackground = PrismThemeColors.colors.onPrimaryContent(),
            border = PrismThemeColors.colors.borderColor(),
            pressedBorder = PrismThemeColors.colors.pressedBackground()
        )

        @Composable
        override fun getIconColor(): Long = PrismThemeColors.colors.iconColor()
    }

    /**
     * Uses ColorValues.Unspecified for the resting background in place of a theme color. Its
     * pressed and border slots still come from the theme.
     */
    object TransparentIconButtonColors: IconButtonColors() {
        @Composable
        override fun getBorderColors(): OverridableQuad = BorderColorsFactory.borderColors(
            background = ColorValues.Unspecified,
            pressedBackground = PrismThemeColors.colors.onPrimaryContent(),
            border = PrismThemeColors.colors.borderColor(),
            pressedBorder = PrismThemeColors.colors.pressedBackground()
        )

        @Composable
        override fun getIconColor(): Long = PrismThemeColors.colors.iconColor()
    }
}
