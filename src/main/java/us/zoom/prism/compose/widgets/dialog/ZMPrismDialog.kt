package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.divider.ZMPrismDivider
import us.zoom.prism.compose.widgets.radiobutton.ZMPrismRadioButton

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

/**
 * An alert dialog whose content is a single-choice list of items, starting with
 * defaultSelectedIndex chosen; tapping a row chooses it and reports its index to
 * onListItemClicked. Everything else goes to [ZMAlertDialog].
 */
@Composable
fun ZMSingleSelectAlertDialog(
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
    items: List<String>,
    defaultSelectedIndex: Int = -1,
    onListItemClicked: ((Int) -> Unit)? = null,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
) {
    var selectedIndex by remember { mutableIntStateOf(defaultSelectedIndex) }
    ZMAlertDialog(
        modifier = modifier,
        variation = variation,
        confirmText = confirmText,
        dismissText = dismissText,
        confirmBtnEnabled = confirmBtnEnabled,
        dismissBtnEnabled = dismissBtnEnabled,
        onConfirmBtnClicked = onConfirmBtnClicked,
        onDismissBtnClicked = onDismissBtnClicked,
        title = title,
        text = text,
        content = if (items.isEmpty()) null else {
            {
                Column(modifier = Modifier.fillMaxWidth().selectableGroup()) {
                    items.forEachIndexed { index, item ->
                        DialogListItem(
                            selected = selectedIndex == index,
                            showDivider = index < items.size - 1,
                            text = item,
                            onClick = {
                                selectedIndex = index
                                onListItemClicked?.invoke(index)
                            }
                        )
                    }
                }
            }
        },
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
    )
}

/**
 * One row of the single-choice list: the text, then its radio button, at least 56 dp high; a
 * divider below unless it is the last row.
 */
@Composable
fun DialogListItem(selected: Boolean = false, showDivider: Boolean = true, text: String, onClick: () -> Unit) {
    Column(modifier = Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick)) {
        Row(modifier = Modifier.heightIn(min = 56.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                modifier = Modifier.weight(1F),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            ZMPrismRadioButton(selected = selected, onClick = null)
        }
        if (showDivider) {
            ZMPrismDivider(modifier = Modifier.fillMaxWidth())
        }
    }
}
