/*
 * Shows the controller's meeting tips as two stacks, one near the top of the screen and one near
 * the bottom, and reads their messages aloud to accessibility services. MainPage collects the
 * controller's top and bottom tip lists as Compose state. It turns each tip into a ZmBaseTip with
 * an optional avatar and three actions. Any of those actions runs the tip's own callback and then
 * asks the controller to remove that tip by id. Whenever either list changes, TipsAnnouncer
 * restarts and announces the top messages, then the bottom messages, with a pause after each one.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.businessline.meeting.layout.common.ui.MeetingTipsState
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.uinova.compose.BaseAvatar
import us.zoom.uinova.compose.ZmBaseTip
import us.zoom.videomeetings.R

/**
 * A page hosted by ComposePageHost whose content comes entirely from ZmMeetingTipPageController;
 * the controller is kept as a typed field so the page can reach its tip flows, its context and
 * removeMeetingTip.
 */
class ZmMeetingTipPage(
    private val controller: ZmMeetingTipPageController,
    private val composeHost: ComposePageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, composeHost, parent) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        Box(Modifier.fillMaxSize()) {
            // collectAsState recomposes this Box each time either controller flow emits a new
            // list, so removing a tip through the controller is what makes it disappear from the
            // screen.
            val topTips by controller.topTipsFlow.collectAsState()
            val bottomTips by controller.bottomTipsFlow.collectAsState()
            // The literal 300 is taken as a Long for announcementDelayMs, so each announcement is
            // followed by a 300 ms pause.
            TipsAnnouncer(topTips, bottomTips, 300)
            // Top tips stack downward from 80 dp below the top edge, in list order.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(top = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Top tips and bottom tips are rendered the same way; a change made to this block
                // needs to be made to the bottom block too.
                topTips.forEach { tipData ->
                    val subtitle =
                        "${tipData.bottomClickableText}, ${
                            controller.context.getString(R.string.zm_msg_button_292937)
                        }"
                    // When the tip has no iconButtonRes, the close icon is drawn.
                    val iconButton = tipData.iconButtonRes?.let { ImageVector.vectorResource(it) }
                        ?: ImageVector.vectorResource(R.drawable.icon_common_close)
                    // The custom description is used only when iconButtonRes is set, and only if
                    // it is non-null. For example, a resource with a null description still falls
                    // back to the close string, and so does a missing resource.
                    val iconAssistiveText = tipData.iconButtonRes
                        ?.let { tipData.iconButtonContentDescription }
                        ?: run { controller.context.getString(R.string.zm_btn_close) }
                    // Each of the three handlers first invokes the tip's optional callback and
                    // then removes the tip by id, so every action also dismisses the tip.
                    ZmBaseTip(
                        iconStart = {
                            if (tipData.imageData != null || tipData.userNameForImage != null) {
                                // Only a name-based avatar, with imageData null and
                                // userNameForImage set, gets the fixed TipAvatarDimens size and
                                // rounded clip; an avatar with image data gets an empty Modifier.
                                val imageModifier =
                                    if (tipData.imageData == null) Modifier
                                        .size(TipAvatarDimens.size)
                                        .clip(RoundedCornerShape(TipAvatarDimens.cornerRadius))
                                    else Modifier
                                BaseAvatar(
                                    modifier = imageModifier,
                                    fontSize = 20.sp,
                                    data = tipData.imageData?.resolveSource(),
                                    name = tipData.userNameForImage
                                )
                            }
                        },
                        textTitle = tipData.title,
                        message = tipData.message,
                        bottomText = tipData.bottomClickableText,
                        bottomTextContentDescription = subtitle,
                        onBottomTextClick = {
                            tipData.onBottomClick?.invoke()
                            controller.removeMeetingTip(tipData.id)
                        },
                        rightText = tipData.rightClickableText,
                        onRightTextClick = {
                            tipData.onRightClick?.invoke()
                            controller.removeMeetingTip(tipData.id)
                        },
                        showRightIconButton = tipData.hasIconButton,
                        iconButtonVector = iconButton,
                        iconButtonContentDescription = iconAssistiveText,
                        onRightIconButtonClick = {
                            tipData.onIconButtonClick?.invoke()
                            controller.removeMeetingTip(tipData.id)
                        }
                    )
                }
            }
            // Bottom tips use 80 dp of padding from the bottom edge.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Bottom tips are laid out in reverse order.
                bottomTips.asReversed().forEach { tipData ->
                    val subtitle =
                        "${tipData.bottomClickableText}, ${
                            controller.context.getString(R.string.zm_msg_button_292937)
                        }"
                    val iconButton = tipData.iconButtonRes?.let { ImageVector.vectorResource(it) }
                        ?: ImageVector.vectorResource(R.drawable.icon_common_close)
                    val iconAssistiveText = tipData.iconButtonRes
                        ?.let { tipData.iconButtonContentDescription }
                        ?: run { controller.context.getString(R.string.zm_btn_close) }
                    // Same construction as the top tips, including removal by id on any action.
                    ZmBaseTip(
                        iconStart = {
                            if (tipData.imageData != null || tipData.userNameForImage != null) {
                                val imageModifier =
                                    if (tipData.imageData == null) Modifier
                                        .size(TipAvatarDimens.size)
                                        .clip(RoundedCornerShape(TipAvatarDimens.cornerRadius))
                                    else Modifier
                                BaseAvatar(
                                    modifier = imageModifier,
                                    fontSize = 20.sp,
                                    data = tipData.imageData?.resolveSource(),
                                    name = tipData.userNameForImage
                                )
                            }
                        },
                        textTitle = tipData.title,
                        message = tipData.message,
                        bottomText = tipData.bottomClickableText,
                        bottomTextContentDescription = subtitle,
                        onBottomTextClick = {
                            tipData.onBottomClick?.invoke()
                            controller.removeMeetingTip(tipData.id)
                        },
                        rightText = tipData.rightClickableText,
                        onRightTextClick = {
                            tipData.onRightClick?.invoke()
                            controller.removeMeetingTip(tipData.id)
                        },
                        showRightIconButton = tipData.hasIconButton,
                        iconButtonVector = iconButton,
                        iconButtonContentDescription = iconAssistiveText,
                        onRightIconButtonClick = {
                            tipData.onIconButtonClick?.invoke()
                            controller.removeMeetingTip(tipData.id)
                        }
                    )
                }
            }
        }
    }

    /**
     * The parameters are plain lists despite their names; they are the current values collected in
     * MainPage.
     */
    @Composable
    private fun TipsAnnouncer(
        topTipsFlow: List<MeetingTipsState>,
        bottomTipsFlow: List<MeetingTipsState>,
        announcementDelayMs: Long = 300L
    ) {
        val view = LocalView.current
        // Keying the effect on both lists restarts it whenever either list changes. The restart
        // cancels any announcement sequence still running, so only the newest pair of lists is
        // read out.
        LaunchedEffect(topTipsFlow, bottomTipsFlow) {
            snapshotFlow { Pair(topTipsFlow, bottomTipsFlow) }
                .distinctUntilChanged()
                .collectLatest { (topTips, bottomTips) ->
                    val topMessages = topTips.map { it.message }
                    // The bottom list is reversed so the spoken order follows the reversed order
                    // used in the bottom column.
                    val bottomMessages = bottomTips.asReversed().map { it.message }
                    announceTips(view, topMessages, bottomMessages, announcementDelayMs)
                }
        }
    }

    // Announces each message for accessibility with a delay after each one; failures are only logged.
    private suspend fun announceTips(
        view: View,
        topMessages: List<String>,
        bottomMessages: List<String>,
        announcementDelayMs: Long
    ) {
        // Any exception thrown while announcing ends the whole sequence and is logged. This
        // includes the cancellation thrown from delay when the effect restarts.
        runCatching {
            // The accessibility check runs again for each message, so turning the service off
            // partway through silences the remaining messages.
            topMessages.forEach { message ->
                if (AccessibilityUtils.isAccessibilityServiceEnabled(controller.context)) {
                    view.announceForAccessibility(message)
                }
                // The pause happens even when nothing was announced, so a list of n messages
                // always takes n times announcementDelayMs.
                delay(announcementDelayMs)
            }
            // Bottom messages are announced only after every top message has been read.
            bottomMessages.forEach { message ->
                if (AccessibilityUtils.isAccessibilityServiceEnabled(controller.context)) {
                    view.announceForAccessibility(message)
                }
                delay(announcementDelayMs)
            }
        }.onFailure { e ->
            LogHelper.e(TAG, "Announcement failed, e = $e")
        }
    }

    companion object {
        /**
         * Tag passed to LogHelper when an announcement fails.
         */
        private const val TAG = "ZmMeetingTipPage"
    }
}
