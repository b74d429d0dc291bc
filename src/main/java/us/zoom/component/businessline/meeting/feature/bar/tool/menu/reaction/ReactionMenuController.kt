/*
 * Turns reaction-menu taps into calls on VideoEmojiSendingUtil and exposes four StateFlows that
 * the menu UI reads: which panels to show, which entries are selected, the skin tone and the NVF
 * feature flag. Every flow is seeded once at construction from the emoji utilities and the self
 * user's reaction state. Toggle-style entries (yes, no, slow, fast, coffee, raise hand) check
 * selectState.value to choose between clearing and sending, while the one-shot emojis pass the
 * current skinTone value along.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper
import us.zoom.component.businessline.meeting.utils.VideoEmojiSendingUtil
import us.zoom.component.businessline.meeting.utils.EmojiUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper

internal class ReactionMenuController(
    private val meetingSdk: MeetingSdkApi,
    private val context: Context,
) {

    /**
     * Property initializers run in declaration order after the constructor parameters are
     * assigned, so buildSelectState can already use meetingSdk here.
     */
    private val _reactionState = MutableStateFlow(buildReactionState())
    val reactionState: StateFlow<ReactionState> = _reactionState
    private val _selectState = MutableStateFlow(buildSelectState())
    val selectState: StateFlow<ReactionSelectState> = _selectState
    private val _skinTone = MutableStateFlow(currentSkinTone())
    val skinTone: StateFlow<Int> = _skinTone
    private val _nvfEnabled = MutableStateFlow(isNvfFeatureEnabled())
    val nvfEnabled: StateFlow<Boolean> = _nvfEnabled

    /**
     * When the flow shows yes as selected, a tap clears the reaction; otherwise it sends type 2,
     * the same code buildSelectState maps back to yesSelected. The other NVF handlers follow this
     * pattern with their own codes: no 3, slow 5, fast 4, coffee 9.
     */
    fun clickNvfYes() {
        LogHelper.log(TAG, "onClickNVFYes called")
        if (selectState.value.yesSelected) {
            VideoEmojiSendingUtil.INSTANCE.resetEmojiReaction()
        } else {
            VideoEmojiSendingUtil.INSTANCE.sendEmojiByType(2)
        }
    }

    fun clickNvfNo() {
        LogHelper.log(TAG, "onClickNVFNo called")
        if (this.selectState.value.noSelected) {
            VideoEmojiSendingUtil.INSTANCE.resetEmojiReaction()
        } else {
            VideoEmojiSendingUtil.INSTANCE.sendEmojiByType(3)
        }
    }

    fun clickNvfSlow() {
        LogHelper.log(TAG, "onClickNVFSlow called")
        if (this.selectState.value.slowSelected) {
            VideoEmojiSendingUtil.INSTANCE.resetEmojiReaction()
        } else {
            VideoEmojiSendingUtil.INSTANCE.sendEmojiByType(5)
        }
    }

    fun clickNvfFast() {
        LogHelper.log(TAG, "onClickNVFFast called")
        if (this.selectState.value.fastSelected) {
            VideoEmojiSendingUtil.INSTANCE.resetEmojiReaction()
        } else {
            VideoEmojiSendingUtil.INSTANCE.sendEmojiByType(4)
        }
    }

    fun clickNvfCoffee() {
        LogHelper.log(TAG, "onClickNVFCoffee called")
        if (this.selectState.value.coffeeSelected) {
            VideoEmojiSendingUtil.INSTANCE.resetEmojiReaction()
        } else {
            VideoEmojiSendingUtil.INSTANCE.sendEmojiByType(9)
        }
    }

    /**
     * The clap code comes from isNvfFeatureEnabled() evaluated at tap time, not from the
     * nvfEnabled flow: it is 7 when dynamic emoji are available and 1 otherwise.
     */
    fun clickNormalClap() {
        LogHelper.log(TAG, "onClickNormalClap called")
        VideoEmojiSendingUtil.INSTANCE.isVideoOrderSet(
            if (isNvfFeatureEnabled()) 7 else 1,
            skinTone.value
        )
    }

    fun clickNormalThumbsUp() {
        LogHelper.log(TAG, "onClickNormalThumbup called")
        VideoEmojiSendingUtil.INSTANCE.isVideoOrderSet(2, skinTone.value)
    }

    fun clickNormalHeart() {
        LogHelper.log(TAG, "onClickNormalHeart called")
        VideoEmojiSendingUtil.INSTANCE.isVideoOrderSet(3, this.skinTone.value)
    }

    fun clickNormalJoy() {
        LogHelper.log(TAG, "onClickNormalJoy called")
        VideoEmojiSendingUtil.INSTANCE.isVideoOrderSet(4, skinTone.value)
    }

    fun clickNormalTada() {
        LogHelper.log(TAG, "onClickNormalTada called")
        VideoEmojiSendingUtil.INSTANCE.isVideoOrderSet(6, skinTone.value)
    }

    fun clickNormalOpenMouth() {
        LogHelper.log(TAG, "onClickNormalOpenMouth called")
        VideoEmojiSendingUtil.INSTANCE.isVideoOrderSet(5, skinTone.value)
    }

    /**
     * The ordinal of DynamicEmojiType is the value sent, so reordering that enum changes what
     * every dynamic-emoji handler passes.
     */
    fun clickDynamicThumbsUp() {
        LogHelper.log(TAG, "onClickDynamicThumbup called")
        VideoEmojiSendingUtil.INSTANCE.sendEmojiFromDrawable(
            DynamicEmojiType.Thumbsup.ordinal,
            this.skinTone.value
        )
    }

    fun clickDynamicHeart() {
        LogHelper.log(TAG, "onClickDynamicHeart called")
        VideoEmojiSendingUtil.INSTANCE.sendEmojiFromDrawable(
            DynamicEmojiType.Heart.ordinal,
            this.skinTone.value
        )
    }

    fun clickDynamicJoy() {
        LogHelper.log(TAG, "onClickDynamicJoy called")
        VideoEmojiSendingUtil.INSTANCE.sendEmojiFromDrawable(DynamicEmojiType.Joy.ordinal, this.skinTone.value)
    }

    fun clickDynamicBalloon() {
        LogHelper.log(TAG, "onClickDynamicBalloon called")
        VideoEmojiSendingUtil.INSTANCE.sendEmojiFromDrawable(
            DynamicEmojiType.Balloon.ordinal,
            this.skinTone.value
        )
    }

    fun clickDynamicTada() {
        LogHelper.log(TAG, "onClickDynamicTada called")
        VideoEmojiSendingUtil.INSTANCE.sendEmojiFromDrawable(
            DynamicEmojiType.Tada.ordinal,
            this.skinTone.value
        )
    }

    fun clickDynamicRocket() {
        LogHelper.log(TAG, "onClickDynamicRocket called")
        VideoEmojiSendingUtil.INSTANCE.sendEmojiFromDrawable(
            DynamicEmojiType.Rocket.ordinal,
            this.skinTone.value
        )
    }

    /**
     * Passes the inverse of raiseHandSelected: true when it is not currently selected, false when
     * it is.
     */
    fun clickRaiseHand() {
        LogHelper.log(TAG, "onClickRaiseHand called")
        if (this.selectState.value.raiseHandSelected) {
            VideoEmojiSendingUtil.INSTANCE.canSendEmojiForUser(false, null)
        } else {
            VideoEmojiSendingUtil.INSTANCE.canSendEmojiForUser(true, null)
        }
    }

    /**
     * The normal panel shows when either of its two checks passes; each other panel depends on a
     * single check.
     */
    private fun buildReactionState(): ReactionState {
        return ReactionState(
            showDynamicEmojiPanel = VideoEmojiSendingUtil.INSTANCE.canShowEmojiOverlay(),
            showNormalEmojiPanel = VideoEmojiSendingUtil.INSTANCE.isEmojiSendingEnabled()
                    || VideoEmojiSendingUtil.INSTANCE.isEmojiReady(),
            showNVFPanel = VideoEmojiSendingUtil.INSTANCE.canEmojiBeSent(),
            showRaiseHandPanel = VideoEmojiSendingUtil.INSTANCE.canSendEmojiNow(),
        )
    }

    private fun buildSelectState(): ReactionSelectState {
        // Without a self user, every selection flag keeps its default of false.
        val user = MeetingAvatarHelper.INSTANCE.getSelfUser() ?: return ReactionSelectState()
        val feedbackType = meetingSdk.serviceContainer.user.getUserPropertyAccessor().getReactionState(user)
        val handRaised = VideoEmojiSendingUtil.INSTANCE.sendEmojiToUser(user)
        // At most one NVF flag can be true, because each compares the same feedbackType with a
        // different code; for example, feedbackType 4 sets only fastSelected. raiseHandSelected is
        // true for code 1 or when sendEmojiToUser returns true, so it can be true alongside an NVF
        // flag.
        return ReactionSelectState(
            yesSelected = feedbackType == 2,
            noSelected = feedbackType == 3,
            slowSelected = feedbackType == 5,
            fastSelected = feedbackType == 4,
            coffeeSelected = feedbackType == 9,
            raiseHandSelected = feedbackType == 1 || handRaised
        )
    }

    private fun isNvfFeatureEnabled(): Boolean {
        return EmojiUtils.INSTANCE.isDynamicEmojiAvailable()
    }

    private fun currentSkinTone(): Int {
        return EmojiUtils.INSTANCE.getPolicyValue()
    }

    companion object {
        private const val TAG = "ReactionMenuController"
    }

}
