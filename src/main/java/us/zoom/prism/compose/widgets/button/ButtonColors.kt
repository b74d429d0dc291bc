/*
 * Maps each text button variant to a Material 3 ButtonColors. Its getColors reads the palette from
 * ZMPrismThemeColors and passes four slots to ButtonDefaults.buttonColors. The variant objects
 * hold no state, so each call reads the theme again and picks up a theme change on recomposition.
 * All six variants use pressedBackground as the disabled content color. All but the two
 * transparent ones use borderColor as the disabled container.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import androidx.compose.material3.ButtonColors as BasicButtonColors

// Color presets for text buttons, resolved from the current theme.
sealed class ButtonColors {

    /**
     * Composable because it reads ZMPrismThemeColors, so it may only be called during composition
     * and follows the current theme.
     */
    @Composable
    abstract fun getColors(): BasicButtonColors

    /**
     * Filled variant with a primaryBackground container and onPrimaryContent text.
     * DangerButtonColors differs from it only in the container color.
     */
    object PrimaryButtonColors: ButtonColors() {
        /**
         * Reads ZMPrismThemeColors.getColors() once per slot rather than once per call. Every read
         * happens within the same composition, so all slots come from the same theme.
         */
        @Composable
        override fun getColors(): BasicButtonColors = ButtonDefaults.buttonColors(
            containerColor = ZMPrismThemeColors.getColors().primaryBackground,
            contentColor = ZMPrismThemeColors.getColors().onPrimaryContent,
            disabledContainerColor = ZMPrismThemeColors.getColors().borderColor,
            disabledContentColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }

    /**
     * Shares its content color, secondaryContent, with TransparentButtonColors. It also shares its
     * container, secondaryBackground, with OutlinedButtonColors.
     */
    object SecondaryButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): BasicButtonColors = ButtonDefaults.buttonColors(
            containerColor = ZMPrismThemeColors.getColors().secondaryBackground,
            contentColor = ZMPrismThemeColors.getColors().secondaryContent,
            disabledContainerColor = ZMPrismThemeColors.getColors().borderColor,
            disabledContentColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }

    /**
     * Passes Color.Unspecified for both container slots instead of a theme color, so the container
     * does not change between enabled and disabled. Only the content color marks the state.
     */
    object TransparentButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): BasicButtonColors = ButtonDefaults.buttonColors(
            containerColor = Color.Unspecified,
            contentColor = ZMPrismThemeColors.getColors().secondaryContent,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }

    /**
     * Same as PrimaryButtonColors except for a dangerBackground container. Content stays
     * onPrimaryContent, so text contrast follows the primary preset.
     */
    object DangerButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): BasicButtonColors = ButtonDefaults.buttonColors(
            containerColor = ZMPrismThemeColors.getColors().dangerBackground,
            contentColor = ZMPrismThemeColors.getColors().onPrimaryContent,
            disabledContainerColor = ZMPrismThemeColors.getColors().borderColor,
            disabledContentColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }

    /**
     * Differs from SecondaryButtonColors only in contentColor, which is outlinedContent. This
     * object sets the four color slots and no border.
     */
    object OutlinedButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): BasicButtonColors = ButtonDefaults.buttonColors(
            containerColor = ZMPrismThemeColors.getColors().secondaryBackground,
            contentColor = ZMPrismThemeColors.getColors().outlinedContent,
            disabledContainerColor = ZMPrismThemeColors.getColors().borderColor,
            disabledContentColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }

    /**
     * Combines the Unspecified containers of TransparentButtonColors with the outlinedContent text
     * of OutlinedButtonColors.
     */
    object OutlinedTransparentButtonColors: ButtonColors() {
        @Composable
        override fun getColors(): BasicButtonColors = ButtonDefaults.buttonColors(
            containerColor = Color.Unspecified,
            contentColor = ZMPrismThemeColors.getColors().outlinedContent,
            disabledContainerColor = Color.Unspecified,
            disabledContentColor = ZMPrismThemeColors.getColors().pressedBackground
        )
    }
}
