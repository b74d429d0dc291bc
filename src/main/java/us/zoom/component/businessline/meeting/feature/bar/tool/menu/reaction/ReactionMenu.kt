/*
 * Shows a toolbar reaction menu that lays out up to four emoji and feedback panels in a
 * fixed-width popup and forwards each tap to ReactionMenuController. MainPage wraps MenuContent in
 * a ZMMenu that is always expanded. MenuContent collects four StateFlows from reactionModel and
 * draws each panel only when the matching flag in reactionState is set. Each click handler first
 * calls the model action and then asks the page controller to dismiss this menu, so one tap sends
 * one reaction and closes the popup.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarLayoutSpec
import us.zoom.prism.compose.widgets.menu.ZMMenu

/**
 * The menu passes itself to controller.onMenuDismissed, so the page controller knows which menu
 * closed from this instance and its tag.
 */
internal class ReactionMenu(
    private val controller: ZmToolbarPageController,
    private val reactionModel: ReactionMenuController,
    override val tag: String,
) : MeetingMenu {

    companion object {
        private const val TAG = "ReactionMenu"
    }

    @Composable
    private fun MenuContent() {
        // Collecting the flows here makes MenuContent recompose whenever the model publishes new
        // panel flags or selection state.
        val reactionState = reactionModel.reactionState.collectAsState()
        val selectState = reactionModel.selectState.collectAsState()

        // Skin tone goes to every emoji panel, and nvfEnabled goes only to the normal panel.
        val skinTone = reactionModel.skinTone.collectAsState()
        val nvfEnabled = reactionModel.nvfEnabled.collectAsState()

        Column(
            modifier = Modifier.padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 10 dp spacer follows each of the first three panels when shown, while the
            // raise-hand panel, placed last, has none. For example, if only the dynamic and normal
            // panels are visible, the column holds panel, spacer, panel, spacer.
            if (reactionState.value.showDynamicEmojiPanel) {
                DynamicEmojiPanel(
                    emojiSkinTone = skinTone.value,
                    onClickDynamicBalloon = ::onClickDynamicBalloon,
                    onClickDynamicRocket = ::onClickDynamicRocket,
                    onClickDynamicThumbup = ::onClickDynamicThumbup,
                    onClickDynamicJoy = ::onClickDynamicJoy,
                    onClickDynamicTada = ::onClickDynamicTada,
                    onClickDynamicHeart = ::onClickDynamicHeart
                )
                Spacer(modifier = Modifier.size(10.dp))
            }

            if (reactionState.value.showNormalEmojiPanel) {
                // Whether the NVF panel shows is decided by showNVFPanel, not by nvfEnabled, so
                // the two flags can differ.
                NormalEmojiPanel(
                    nvfEnabled = nvfEnabled.value,
                    emojiSkinTone = skinTone.value,
                    onClickNormalClap = ::onClickNormalClap,
                    onClickNormalThumbup = ::onClickNormalThumbup,
                    onClickNormalJoy = ::onClickNormalJoy,
                    onClickNormalOpenMouth = ::onClickNormalOpenMouth,
                    onClickNormalTada = ::onClickNormalTada,
                    onClickNormalHeart = ::onClickNormalHeart
                )
                Spacer(modifier = Modifier.size(10.dp))
            }

            if (reactionState.value.showNVFPanel) {
                // The selection flags come from selectState, so the NVF buttons reflect which
                // feedback is currently active rather than the last tap in this menu.
                NVFPanel(
                    nvfYesSelected = selectState.value.yesSelected,
                    nvfNoSelected = selectState.value.noSelected,
                    nvfSlowSelected = selectState.value.slowSelected,
                    nvfFastSelected = selectState.value.fastSelected,
                    nvfCoffeeSelected = selectState.value.coffeeSelected,
                    onClickNVFYes = ::onClickNVFYes,
                    onClickNVFNo = ::onClickNVFNo,
                    onClickNVFSlow = ::onClickNVFSlow,
                    onClickNVFFast = ::onClickNVFFast,
                    onClickNVFCoffee = ::onClickNVFCoffee,
                )
                Spacer(modifier = Modifier.size(10.dp))
            }

            if (reactionState.value.showRaiseHandPanel) {
                RaiseHandPanel(
                    emojiSkinTone = skinTone.value,
                    raiseHandSelected = selectState.value.raiseHandSelected,
                    onClickRaiseHand = ::onClickRaiseHand,
                )
            }
        }
    }

    /**
     * Reached through onDismissRequest, this closes the menu without sending any reaction.
     */
    private fun onClickDismiss() {
        controller.onMenuDismissed(this)
    }

    /**
     * The model action runs before the dismissal, so the reaction is sent even though the menu is
     * removed right after.
     */
    private fun onClickDynamicBalloon() {
        reactionModel.clickDynamicBalloon()
        controller.onMenuDismissed(this)
    }

    private fun onClickDynamicHeart() {
        reactionModel.clickDynamicHeart()
        controller.onMenuDismissed(this)
    }

    private fun onClickDynamicJoy() {
        reactionModel.clickDynamicJoy()
        controller.onMenuDismissed(this)
    }

    private fun onClickDynamicRocket() {
        reactionModel.clickDynamicRocket()
        controller.onMenuDismissed(this)
    }

    private fun onClickDynamicTada() {
        reactionModel.clickDynamicTada()
        controller.onMenuDismissed(this)
    }

    private fun onClickDynamicThumbup() {
        reactionModel.clickDynamicThumbsUp()
        controller.onMenuDismissed(this)
    }

    private fun onClickNVFCoffee() {
        reactionModel.clickNvfCoffee()
        controller.onMenuDismissed(this)
    }

    private fun onClickNVFFast() {
        reactionModel.clickNvfFast()
        controller.onMenuDismissed(this)
    }

    private fun onClickNVFNo() {
        reactionModel.clickNvfNo()
        controller.onMenuDismissed(this)
    }

    private fun onClickNVFSlow() {
        reactionModel.clickNvfSlow()
        controller.onMenuDismissed(this)
    }

    private fun onClickNVFYes() {
        reactionModel.clickNvfYes()
        controller.onMenuDismissed(this)
    }

    private fun onClickNormalClap() {
        reactionModel.clickNormalClap()
        controller.onMenuDismissed(this)
    }

    private fun onClickNormalHeart() {
        reactionModel.clickNormalHeart()
        controller.onMenuDismissed(this)
    }

    private fun onClickNormalJoy() {
        reactionModel.clickNormalJoy()
        controller.onMenuDismissed(this)
    }

    private fun onClickNormalOpenMouth() {
        reactionModel.clickNormalOpenMouth()
        controller.onMenuDismissed(this)
    }

    private fun onClickNormalTada() {
        reactionModel.clickNormalTada()
        controller.onMenuDismissed(this)
    }

    private fun onClickNormalThumbup() {
        reactionModel.clickNormalThumbsUp()
        controller.onMenuDismissed(this)
    }

    private fun onClickRaiseHand() {
        reactionModel.clickRaiseHand()
        controller.onMenuDismissed(this)
    }

    @Composable
    override fun MainPage() {
        // The menu width comes from the shared toolbar layout spec, so it matches the toolbar
        // instead of wrapping its content.
        val width = ToolbarLayoutSpec.INSTANCE.width.dp
        ZMMenu(
            modifier = Modifier
                .width(width)
                .background(Color(ToolbarLayoutSpec.INSTANCE.backgroundColor.toULong()), RectangleShape),
            expanded = true,
            onDismissRequest = ::onClickDismiss
        ) {
            // The panels are composed as the menu's content, inside the width and background set
            // above.
            MenuContent()
        }
    }
}
