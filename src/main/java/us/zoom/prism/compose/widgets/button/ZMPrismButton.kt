package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ButtonColors as BasicButtonColors

/**
 * A text button sized by [size] and coloured by [variation], with optional icons before and after
 * the text (8dp apart). A non-null [customButtonColors] takes precedence over [variation]; a null
 * [customFontWeight] or [customTextColor] falls back to the size's weight and the button's content
 * colour.
 */
@Composable
fun ZmBasicButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.MediumButtonSize,
    variation: ButtonColors = ButtonColors.DangerButtonColors,
    text: String,
    onClick: () -> Unit,
    iconStart: (@Composable () -> Unit)? = null,
    iconEnd: (@Composable () -> Unit)? = null,
    customFontWeight: FontWeight? = null,
    customTextColor: Color? = null,
    customButtonColors: BasicButtonColors? = null,
) {
    val colors = customButtonColors ?: variation.getColors()
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(size.minSize.width, size.minSize.height),
        enabled = enabled,
        shape = size.shape,
        colors = colors,
        contentPadding = size.contentPadding,
    ) {
        if (iconStart != null) {
            iconStart()
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = text,
            color = customTextColor ?: Color.Unspecified,
            fontWeight = customFontWeight ?: size.textStyle,
            textAlign = TextAlign.Center,
        )
        if (iconEnd != null) {
            Spacer(modifier = Modifier.width(8.dp))
            iconEnd()
        }
    }
}
