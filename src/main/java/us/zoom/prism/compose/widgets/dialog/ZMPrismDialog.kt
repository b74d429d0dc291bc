package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** The look of a [ZMAlertDialog]. */
sealed class AlertDialogVariation {
    @Composable
    abstract fun containerColor(): Color

    @Composable
    abstract fun titleColor(): Color

    @Composable
    abstract fun textColor(): Color

    /** The theme's dialog colours. */
    object Default : AlertDialogVariation() {
        @Composable
        override fun containerColor() = ZMPrismThemeColors.getColors().dialogBackground

        @Composable
        override fun titleColor() = ZMPrismThemeColors.getColors().textHeading

        @Composable
        override fun textColor() = ZMPrismThemeColors.getColors().dialogText
    }
}

/**
 * Shows an alert dialog: a title, then the text above the optional content, a confirm button and, when
 * [dismissText] is given, a dismiss button. Back and outside taps call [onDismissBtnClicked] as allowed by
 * [dismissOnBackPress] and [dismissOnClickOutside].
 */
@Composable
fun ZMAlertDialog(
    modifier: Modifier = Modifier,
    variation: AlertDialogVariation = AlertDialogVariation.Default,
    confirmText: String,
    dismissText: String? = null,
    confirmBtnEnabled: Boolean = true,
    dismissBtnEnabled: Boolean = true,
    onConfirmBtnClicked: () -> Unit = {},
    onDismissBtnClicked: () -> Unit = {},
    title: String? = null,
    text: String? = null,
    content: (@Composable () -> Unit)? = null,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
) {
    val hasTextContent = text != null || content != null
    AlertDialog(
        onDismissRequest = onDismissBtnClicked,
        confirmButton = {
            TextButton(onClick = onConfirmBtnClicked, enabled = confirmBtnEnabled) {
                Text(text = confirmText)
            }
        },
        modifier = modifier,
        dismissButton = if (dismissText != null) {
            {
                TextButton(onClick = onDismissBtnClicked, enabled = dismissBtnEnabled) {
                    Text(text = dismissText)
                }
            }
        } else null,
        title = if (title != null) {
            {
                Text(text = title, fontSize = 24.sp, lineHeight = 32.sp, fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start)
            }
        } else null,
        text = if (hasTextContent) {
            {
                Column {
                    if (text != null) {
                        Text(text = text, fontSize = 14.sp, lineHeight = 20.sp, textAlign = TextAlign.Start)
                    }
                    content?.invoke()
                }
            }
        } else null,
        containerColor = variation.containerColor(),
        titleContentColor = variation.titleColor(),
        textContentColor = variation.textColor(),
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    )
}
