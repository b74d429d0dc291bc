package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.videomeetings.R

/** Background of the emoji buttons that have no colour of their own. */
private val transparentBrush = Brush.linearGradient(listOf(Color(0x00000000), Color(0x00000000)))
private val heartBrush = Brush.linearGradient(listOf(Color(0x33FF2920), Color(0x335C0703)))
private val balloonBrush = Brush.linearGradient(listOf(Color(0x330094FF), Color(0x333008A3)))
private val joyBrush = Brush.linearGradient(listOf(Color(0x33F4B623), Color(0x33B66110)))
private val tadaBrush = Brush.linearGradient(listOf(Color(0x33C76CFF), Color(0x330063FF)))
private val thumbUpBrush = Brush.linearGradient(listOf(Color(0x33F4B623), Color(0x33B66110)))

/** Selected NVF and raise-hand buttons are grey; the others a faint white. */
private val selectedBackground = Color(0xFF707070)
private val normalBackground = Color(0x1AFFFFFF)

private const val DISABLED_ALPHA = 0.38f

/** The thumbs-up emoji in the user's skin tone (1 = default yellow, 2..6 = light..dark). */
@DrawableRes
private fun thumbUpIconId(skinTone: Int): Int = when (skinTone) {
    2 -> R.drawable.reaction_1f44d_1f3fb
    3 -> R.drawable.reaction_1f44d_1f3fc
    4 -> R.drawable.reaction_1f44d_1f3fd
    5 -> R.drawable.reaction_1f44d_1f3fe
    6 -> R.drawable.reaction_1f44d_1f3ff
    else -> R.drawable.reaction_1f44d
}

/** The raised hand in the user's skin tone. */
@DrawableRes
fun raiseHandIconId(skinTone: Int): Int = when (skinTone) {
    2 -> R.drawable.reaction_270b_1f3fb
    3 -> R.drawable.reaction_270b_1f3fc
    4 -> R.drawable.reaction_270b_1f3fd
    5 -> R.drawable.reaction_270b_1f3fe
    6 -> R.drawable.reaction_270b_1f3ff
    else -> R.drawable.reaction_270b
}

/** The clapping hands in the user's skin tone. */
@DrawableRes
private fun clapIconId(skinTone: Int): Int = when (skinTone) {
    2 -> R.drawable.reaction_1f44f_1f3fb
    3 -> R.drawable.reaction_1f44f_1f3fc
    4 -> R.drawable.reaction_1f44f_1f3fd
    5 -> R.drawable.reaction_1f44f_1f3fe
    6 -> R.drawable.reaction_1f44f_1f3ff
    else -> R.drawable.reaction_1f44f
}

/** What a selectable button reads out besides its name: selected and/or disabled. */
@Composable
private fun buttonState(selected: Boolean, enabled: Boolean): String {
    val selectedText = stringResource(R.string.zm_accessibility_icon_item_selected_19247)
    val disabledText = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    return listOfNotNull(if (selected) selectedText else null, if (!enabled) disabledText else null).joinToString(",")
}

/** A panel button: dimmed and not clickable while disabled, read out as one button with its state, if any. */
private fun Modifier.reactionButton(enabled: Boolean, state: String?, axText: String, onClick: () -> Unit): Modifier =
    alpha(if (enabled) 1f else DISABLED_ALPHA)
        .semantics(mergeDescendants = true) {
            if (state != null) stateDescription = state
            contentDescription = axText
        }
        .clickable(enabled = enabled, onClick = onClick)

@Composable
private fun PanelTitle(@StringRes titleId: Int) {
    Text(
        text = stringResource(titleId),
        color = ZMPrismThemeColors.getColors().textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        lineHeight = 12.sp,
    )
}

/**
 * A 32dp rounded emoji button on its own background. An audible emoji gets a small speaker badge at
 * its bottom end and says so to screen readers. Disabled buttons are dimmed and not clickable.
 */
@Composable
private fun EmojiButton(
    @StringRes nameId: Int,
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    audible: Boolean = false,
    enabled: Boolean = true,
    bgBrush: Brush = transparentBrush,
) {
    val disabledText = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    val name = stringResource(nameId)
    val label = if (audible) stringResource(R.string.zm_accessibility_btn_meeting_reactions_audible_suffix_399401, name) else name
    val axText = stringResource(R.string.zm_accessibility_button_99142, label)
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(bgBrush, RoundedCornerShape(10.dp))
            .reactionButton(enabled, if (!enabled) disabledText else null, axText, onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(iconId),
            contentDescription = "",
            modifier = Modifier.size(24.dp).alpha(if (enabled) 1f else DISABLED_ALPHA),
            tint = Color.Unspecified,
        )
        if (audible) {
            Image(
                painter = painterResource(R.drawable.icon_reaction_speaker),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 2.dp).width(12.dp).height(10.dp),
            )
        }
    }
}

/** A 32dp high NVF button (yes, no, slower, faster, coffee); grey while selected. */
@Composable
private fun NVFButton(
    modifier: Modifier,
    @StringRes nameId: Int,
    @DrawableRes iconId: Int,
    onClick: () -> Unit,
    selected: Boolean = false,
    enabled: Boolean = true,
) {
    val state = buttonState(selected, enabled)
    val axText = stringResource(R.string.zm_accessibility_button_99142, stringResource(nameId))
    Box(
        modifier = modifier
            .height(32.dp)
            .background(if (selected) selectedBackground else normalBackground, RoundedCornerShape(10.dp))
            .reactionButton(enabled, state, axText, onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(iconId),
            contentDescription = "",
            modifier = Modifier.size(18.dp).alpha(if (enabled) 1f else DISABLED_ALPHA),
            tint = Color.Unspecified,
        )
    }
}

/** The full-width raise/lower hand button: the hand in the user's skin tone and its label. */
@Composable
private fun RaiseHandButton(skinTone: Int, onClick: () -> Unit, selected: Boolean = false, enabled: Boolean = true) {
    val state = buttonState(selected, enabled)
    val label = stringResource(if (selected) R.string.zm_btn_lower_hand else R.string.zm_btn_raise_hand)
    val axText = stringResource(R.string.zm_accessibility_button_99142, label)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(if (selected) selectedBackground else normalBackground, RoundedCornerShape(10.dp))
            .reactionButton(enabled, state, axText, onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(raiseHandIconId(skinTone)),
            contentDescription = axText,
            modifier = Modifier.size(18.dp).alpha(if (enabled) 1f else DISABLED_ALPHA),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = label,
            color = ZMPrismThemeColors.getColors().textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        )
    }
}

/** The titled row of the six animated emojis, each on its own colour. */
@Composable
fun DynamicEmojiPanel(
    enabled: Boolean = true,
    emojiSkinTone: Int,
    onClickDynamicBalloon: () -> Unit,
    onClickDynamicRocket: () -> Unit,
    onClickDynamicThumbup: () -> Unit,
    onClickDynamicJoy: () -> Unit,
    onClickDynamicTada: () -> Unit,
    onClickDynamicHeart: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)) {
        PanelTitle(R.string.zm_meeting_video_dynamic_emoji_title_667804)
        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_balloon_667804, R.drawable.reaction_balloon_1f388, onClickDynamicBalloon, enabled = enabled, bgBrush = balloonBrush)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_rocket_667804, R.drawable.reaction_rocket_1f388, onClickDynamicRocket, enabled = enabled, bgBrush = balloonBrush)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373, thumbUpIconId(emojiSkinTone), onClickDynamicThumbup, enabled = enabled, bgBrush = thumbUpBrush)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_joy_146307, R.drawable.reaction_1f602, onClickDynamicJoy, enabled = enabled, bgBrush = joyBrush)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_tada_146307, R.drawable.reaction_1f389, onClickDynamicTada, enabled = enabled, bgBrush = tadaBrush)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_heart_146307, R.drawable.reaction_2764, onClickDynamicHeart, enabled = enabled, bgBrush = heartBrush)
        }
    }
}

/** The titled row of the six plain emojis; only the clap can be audible. */
@Composable
fun NormalEmojiPanel(
    nvfEnabled: Boolean = true,
    audible: Boolean = false,
    emojiSkinTone: Int,
    onClickNormalClap: () -> Unit,
    onClickNormalThumbup: () -> Unit,
    onClickNormalHeart: () -> Unit,
    onClickNormalJoy: () -> Unit,
    onClickNormalOpenMouth: () -> Unit,
    onClickNormalTada: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)) {
        PanelTitle(R.string.zm_meeting_video_normal_emoji_title_667804)
        Spacer(modifier = Modifier.height(10.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_clap_122373, clapIconId(emojiSkinTone), onClickNormalClap, audible, nvfEnabled)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373, thumbUpIconId(emojiSkinTone), onClickNormalThumbup, enabled = nvfEnabled)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_heart_146307, R.drawable.reaction_2764, onClickNormalHeart, enabled = nvfEnabled)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_joy_146307, R.drawable.reaction_1f602, onClickNormalJoy, enabled = nvfEnabled)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307, R.drawable.reaction_1f62e, onClickNormalOpenMouth, enabled = nvfEnabled)
            EmojiButton(R.string.zm_accessibility_btn_meeting_reactions_tada_146307, R.drawable.reaction_1f389, onClickNormalTada, enabled = nvfEnabled)
        }
    }
}

/** Five equal-width NVF buttons: yes, no, slower, faster and coffee break. */
@Composable
fun NVFPanel(
    enabled: Boolean = true,
    nvfYesSelected: Boolean = false,
    nvfNoSelected: Boolean = false,
    nvfSlowSelected: Boolean = false,
    nvfFastSelected: Boolean = false,
    nvfCoffeeSelected: Boolean = false,
    onClickNVFYes: () -> Unit,
    onClickNVFNo: () -> Unit,
    onClickNVFSlow: () -> Unit,
    onClickNVFFast: () -> Unit,
    onClickNVFCoffee: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.Start) {
        NVFButton(Modifier.weight(1f).padding(horizontal = 2.dp), R.string.zm_reaction_label_yes_211853, R.drawable.reaction_yes, onClickNVFYes, nvfYesSelected, enabled)
        NVFButton(Modifier.weight(1f).padding(horizontal = 2.dp), R.string.zm_reaction_label_no_211853, R.drawable.reaction_no, onClickNVFNo, nvfNoSelected, enabled)
        NVFButton(Modifier.weight(1f).padding(horizontal = 2.dp), R.string.zm_reaction_label_slow_234726, R.drawable.reaction_slower, onClickNVFSlow, nvfSlowSelected, enabled)
        NVFButton(Modifier.weight(1f).padding(horizontal = 2.dp), R.string.zm_reaction_label_fast_234726, R.drawable.reaction_faster, onClickNVFFast, nvfFastSelected, enabled)
        NVFButton(Modifier.weight(1f).padding(horizontal = 2.dp), R.string.zm_reaction_label_coffee_283801, R.drawable.reaction_coffee_new, onClickNVFCoffee, nvfCoffeeSelected, enabled)
    }
}

/** The raise/lower hand button across the panel. */
@Composable
fun RaiseHandPanel(
    emojiSkinTone: Int,
    enabled: Boolean = true,
    raiseHandSelected: Boolean = false,
    onClickRaiseHand: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        RaiseHandButton(emojiSkinTone, onClickRaiseHand, raiseHandSelected, enabled)
    }
}
