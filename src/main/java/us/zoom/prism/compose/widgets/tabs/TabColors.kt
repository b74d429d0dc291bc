package us.zoom.prism.compose.widgets.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/**
 * Sealed class for defining tab colors using Prism theme colors.
 */
sealed class TabColors {

    /**
     * A subclass must supply all four colors. The defaults take theirs from the Prism theme.
     */
    @Composable
    abstract fun getBackgroundColor(): Color

    @Composable
    abstract fun getBorderColor(): Color

    @Composable
    abstract fun getIconColor(): Color

    @Composable
    abstract fun getContentColor(): Color

    /**
     * To make custom color, add another this class implementation
     */

    /**
     * Default colors for Prism tabs.
     */
    object DefaultTabColors : TabColors() {

        /**
         * Each getter is composable and asks the Prism theme on every call instead of caching, so
         * a caller gets whatever tab colors the theme reports in the current composition.
         */
        @Composable
        override fun getBackgroundColor(): Color {
            return ZMPrismThemeColors.getColors().tabBackground
        }

        @Composable
        override fun getBorderColor(): Color {
            return ZMPrismThemeColors.getColors().tabBorder
        }

        @Composable
        override fun getIconColor(): Color {
            return ZMPrismThemeColors.getColors().tabIcon
        }

        @Composable
        override fun getContentColor(): Color {
            return ZMPrismThemeColors.getColors().tabContent
        }
    }
}
