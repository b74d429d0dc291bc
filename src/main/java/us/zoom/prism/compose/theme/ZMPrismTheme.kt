package us.zoom.prism.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import us.zoom.prism.compose.autogen.ZMPrismColors

/**
 * The flavour a [ZMPrismTheme] shows. FollowSystem takes Dark or Light from the system's night mode.
 */
sealed class PrismThemeStyle(val colors: ZMPrismColors) {
    object Light : PrismThemeStyle(ZMPrismColors())

    object Dark : PrismThemeStyle(
        ZMPrismColors(
            surfaceColor = Color(0xFF1A1C1E),
            onSurfaceColor = Color(0xFFF1F4F6),
            background = Color(0xFF131619),
            backgroundSelected = Color(0xFF1F3A5C),
            popupBackground = Color(0xFF232629),
            labelBackground = Color(0xFF2E3236),
            fillSecondary = Color(0xFF2E3236),
            textPrimary = Color(0xFFF1F4F6),
            textSecondary = Color(0xFFA5ADB7),
            textHeading = Color(0xFFFFFFFF),
            textHighlight = Color(0xFF5CA0FF),
            textFieldText = Color(0xFFF1F4F6),
            iconTint = Color(0xFFC4CAD1),
            progressIndicator = Color(0xFF5CA0FF),
            dialogBackground = Color(0xFF232629),
            dialogText = Color(0xFFF1F4F6),
            contentColor = Color(0xFFF1F4F6),
            borderColor = Color(0xFF3A3F44),
            handleColor = Color(0xFF6E7680),
            tabBackground = Color(0xFF131619),
            tabBorder = Color(0xFF5CA0FF),
            tabIcon = Color(0xFFC4CAD1),
            tabContent = Color(0xFFF1F4F6),
            primaryBackground = Color(0xFF0E71EB),
            onPrimaryContent = Color(0xFFFFFFFF),
            secondaryBackground = Color(0xFF2E3236),
            secondaryContent = Color(0xFFF1F4F6),
            outlinedContent = Color(0xFF5CA0FF),
            dangerBackground = Color(0xFFE54545),
            pressedBackground = Color(0x61FFFFFF),
        )
    )

    object FollowSystem : PrismThemeStyle(ZMPrismColors())
}

/** The colours of the nearest [ZMPrismTheme]; outside one, the light set. */
val LocalZMPrismColors = staticCompositionLocalOf { ZMPrismColors() }

/**
 * Provides the colours of [prismThemeStyle] (FollowSystem resolved to Dark or Light) through
 * [LocalZMPrismColors], and a material colour scheme whose surface colours are the flavour's.
 */
@Composable
fun ZMPrismTheme(
    prismThemeStyle: PrismThemeStyle = PrismThemeStyle.Light,
    content: @Composable () -> Unit
) {
    val realFlavor = if (prismThemeStyle == PrismThemeStyle.FollowSystem) {
        if (isSystemInDarkTheme()) PrismThemeStyle.Dark else PrismThemeStyle.Light
    } else {
        prismThemeStyle
    }
    CompositionLocalProvider(LocalZMPrismColors provides realFlavor.colors) {
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = realFlavor.colors.surfaceColor,
                onSurface = realFlavor.colors.onSurfaceColor
            ),
            content = content
        )
    }
}

/** Reads the colours of the nearest [ZMPrismTheme]. */
object ZMPrismThemeColors {
    @Composable
    @ReadOnlyComposable
    fun getColors(): ZMPrismColors = LocalZMPrismColors.current
}
