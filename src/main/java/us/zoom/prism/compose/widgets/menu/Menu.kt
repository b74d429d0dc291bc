package us.zoom.prism.compose.widgets.menu

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/** Whether the items of the enclosing [Menu] draw a separator line under themselves. */
private val LocalMenuSeparator = staticCompositionLocalOf { false }

/**
 * A menu panel: its items one under another (scrolling when they don't fit the panel). With
 * showDismiss a header row with a back button comes first, which calls onBack. The system back key
 * calls onDismiss. With showSeparatorBetweenItems every item draws a line under itself.
 */
@Composable
fun Menu(
    modifier: Modifier = Modifier,
    showSeparatorBetweenItems: Boolean = false,
    showDismiss: Boolean = false,
    onDismiss: () -> Unit = {},
    onBack: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    BackHandler(onBack = onDismiss)
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        if (showDismiss) {
            IconButton(onClick = onBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = ZMPrismThemeColors.getColors().iconTint,
                )
            }
        }
        CompositionLocalProvider(LocalMenuSeparator provides showSeparatorBetweenItems) {
            content()
        }
    }
}

/**
 * One row of a [Menu], at least 48 tall: the start component (or icon), the label (or the
 * description when there is no label), and the trailing icon. description is what screen readers
 * read for the row.
 */
@Composable
fun MenuItem(
    onClick: () -> Unit,
    labelText: String? = null,
    description: String? = null,
    startComponentSlot: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) {
    val colors = ZMPrismThemeColors.getColors()
    val rowModifier = Modifier
        .fillMaxWidth()
        .sizeIn(minHeight = 48.dp)
        .clickable(enabled = enabled, onClick = onClick)
        .then(if (description != null) Modifier.semantics { contentDescription = description } else Modifier)
        .padding(horizontal = 16.dp)
    Column {
        Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
            (startComponentSlot ?: icon)?.let {
                it()
                Spacer(modifier = Modifier.width(12.dp))
            }
            Box(modifier = Modifier.weight(1f)) {
                (labelText ?: description)?.let {
                    Text(
                        text = it,
                        color = if (enabled) colors.textPrimary else colors.textPrimary.copy(alpha = 0.38f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp,
                    )
                }
            }
            trailingIcon?.invoke()
        }
        if (LocalMenuSeparator.current) {
            HorizontalDivider(color = colors.borderColor)
        }
    }
}
