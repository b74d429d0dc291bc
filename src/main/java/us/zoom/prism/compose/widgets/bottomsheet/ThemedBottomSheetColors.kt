/*
 * Describes a bottom sheet's colors as a sealed class with composable getters for the surface,
 * content, border and handle colors. The ThemedColors object reads each color from
 * ZMPrismThemeColors.getColors() at the moment the getter runs, so the values track that theme
 * source during composition rather than being fixed when the object is created.
 */
package us.zoom.prism.compose.widgets.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.theme.ZMPrismThemeColors

sealed class ThemedBottomSheetColors {
    @Composable
    abstract fun getSurfaceColor(): Color

    @Composable
    abstract fun getContentColor(): Color

    @Composable
    abstract fun getBorderColor(): Color

    @Composable
    abstract fun getHandleColor(): Color

    object ThemedColors : ThemedBottomSheetColors() {
        @Composable
        override fun getSurfaceColor(): Color {
            return ZMPrismThemeColors.getColors().surfaceColor
        }

        @Composable
        override fun getContentColor(): Color {
            return ZMPrismThemeColors.getColors().contentColor
        }

        @Composable
        override fun getBorderColor(): Color {
            return ZMPrismThemeColors.getColors().borderColor
        }

        @Composable
        override fun getHandleColor(): Color {
            return ZMPrismThemeColors.getColors().handleColor
        }
    }
}
