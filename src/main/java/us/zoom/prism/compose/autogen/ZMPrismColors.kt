package us.zoom.prism.compose.autogen

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours the prism theme hands to its content. The defaults are the light set; the dark set
 * is built with its own values. Text colours stay readable on the background and surface colours
 * of the same set.
 */
@Immutable
class ZMPrismColors(
    val surfaceColor: Color = Color(0xFFFFFFFF),
    val onSurfaceColor: Color = Color(0xFF131619),
    val background: Color = Color(0xFFFFFFFF),
    val backgroundSelected: Color = Color(0xFFE8F1FF),
    val popupBackground: Color = Color(0xFFFFFFFF),
    val labelBackground: Color = Color(0xFFF1F4F6),
    val fillSecondary: Color = Color(0xFFF1F4F6),
    val textPrimary: Color = Color(0xFF131619),
    val textSecondary: Color = Color(0xFF6E7680),
    val textHeading: Color = Color(0xFF000000),
    val textHighlight: Color = Color(0xFF0E71EB),
    val textFieldText: Color = Color(0xFF131619),
    val iconTint: Color = Color(0xFF4A525C),
    val progressIndicator: Color = Color(0xFF0E71EB),
    val loadingBackground: Color = Color(0x99000000),
    val loadingIndicator: Color = Color(0xFFFFFFFF),
    val loadingText: Color = Color(0xFFFFFFFF),
    val dialogBackground: Color = Color(0xFFFFFFFF),
    val dialogText: Color = Color(0xFF131619),
    val contentColor: Color = Color(0xFF131619),
    val borderColor: Color = Color(0xFFDFE3E8),
    val handleColor: Color = Color(0xFFB6BDC4),
    val tabBackground: Color = Color(0xFFFFFFFF),
    val tabBorder: Color = Color(0xFF0E71EB),
    val tabIcon: Color = Color(0xFF4A525C),
    val tabContent: Color = Color(0xFF131619),
    val primaryBackground: Color = Color(0xFF0E71EB),
    val onPrimaryContent: Color = Color(0xFFFFFFFF),
    val secondaryBackground: Color = Color(0xFFF1F4F6),
    val secondaryContent: Color = Color(0xFF131619),
    val outlinedContent: Color = Color(0xFF0E71EB),
    val dangerBackground: Color = Color(0xFFDE2828),
    val pressedBackground: Color = Color(0x61131619),
)
