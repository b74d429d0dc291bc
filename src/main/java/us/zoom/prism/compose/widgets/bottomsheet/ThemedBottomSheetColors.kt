package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/**
 * Colour source for a themed bottom sheet. Because the class is sealed, every implementation lives
 * in this file.
 */
sealed class ThemedBottomSheetColors {
    @Composable
    abstract fun getSurfaceColor(): Long

    @Composable
    abstract fun getContentColor(): Long

    @Composable
    abstract fun getBorderColor(): Long

    @Composable
    abstract fun getHandleColor(): Long

    /**
     * Each getter calls ZMPrismThemeColors.getColors() when it is called, so the colours follow
     * the theme of the composition that calls it.
     */
    object ThemedColors : ThemedBottomSheetColors() {
        @Composable
        override fun getSurfaceColor(): Long {
            return ZMPrismThemeColors.getColors().surfaceColor()
        }

        @Composable
        override fun getContentColor(): Long {
            return ZMPrismThemeColors.getColors().contentColor()
        }

        @Composable
        override fun getBorderColor(): Long {
            return ZMPrismThemeColors.getColors().borderColor()
        }

        @Composable
        override fun getHandleColor(): Long {
            return ZMPrismThemeColors.getColors().handleColor()
        }
    }
}
