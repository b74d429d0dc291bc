@file:JvmName("ZmToolbarButtonKt")

package us.zoom.meeting.inperson.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.videomeetings.R

/**
 * Minimum time in ms between two accepted clicks of a toolbar button.
 */
const val DEFAULT_CLICK_INTERVAL = 1000

/**
 * A toolbar button: icon above its name. smallMode picks 56 over 68 for the button and 36 over 48
 * for the icon. A disabled button is drawn at half alpha, says so to accessibility and takes no
 * clicks; clicks closer than DEFAULT_CLICK_INTERVAL to the last accepted one are dropped.
 */
@Composable
fun ZmToolbarButton(
    modifier: Modifier,
    @DrawableRes iconId: Int,
    @StringRes nameId: Int,
    enabled: Boolean = true,
    smallMode: Boolean = false,
    @StringRes accTextId: Int,
    onClick: () -> Unit
) {
    val stateDisabled = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    val name = stringResource(nameId)
    val accText = stringResource(R.string.zm_accessibility_button_99142, stringResource(accTextId))
    var clickModifier: Modifier = Modifier
    // Only enabled buttons react to clicks.
    if (enabled) {
        val interactionSource = remember { MutableInteractionSource() }
        clickModifier = clickModifier.debouncedClickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        )
    }
    Box(
        modifier = modifier
            .size(if (smallMode) 56.dp else 68.dp)
            .alpha(if (enabled) 1.0f else 0.5f)
            .semantics(mergeDescendants = true) {
                stateDescription = if (!enabled) stateDisabled else ""
                contentDescription = accText
            }
            .then(clickModifier)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = "",
                modifier = Modifier.size(if (smallMode) 36.dp else 48.dp)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = name,
                modifier = Modifier.semantics { },
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
        }
    }
}

/**
 * clickable that runs onClick only when at least [time] ms have passed since the last accepted
 * click. Rejected clicks leave the timestamp unchanged; the timestamp is written after onClick
 * returns, so a throwing onClick does not count.
 */
@Composable
fun Modifier.debouncedClickable(
    time: Int = DEFAULT_CLICK_INTERVAL,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    var lastClickTime by remember { mutableStateOf(0L) }
    val clickAction = remember(time, onClick) {
        {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= time) {
                onClick()
                lastClickTime = currentTimeMillis
            }
        }
    }
    return this.clickable(interactionSource, indication, enabled, onClickLabel, role, clickAction)
}
