package us.zoom.uinova.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Shows content in a popup placed by alignment and offset and anchored by an outer box; the
 * popup body is a box with the given modifier around the content.
 */
@Composable
fun ZmBasePopup(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    offset: IntOffset = IntOffset(0, 0),
    onDismissRequest: (() -> Unit)? = null,
    properties: PopupProperties = PopupProperties(),
    content: @Composable () -> Unit,
) {
    // Outer box that anchors the popup
    Box {
        Popup(
            alignment = alignment,
            offset = offset,
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            Box(modifier = modifier) {
                content()
            }
        }
    }
}
