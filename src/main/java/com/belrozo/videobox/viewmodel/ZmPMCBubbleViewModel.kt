/*
 * Decides whether to show a post-meeting sticker bubble for a group chat, and shows it. subscribe
 * attaches a messenger listener whose meeting-ended notices reach onMeetingEnded. That method
 * checks a preference limit, then either posts a GroupMeetingEndedEvent when the host is already
 * in the chat tab or calls showBubble. The host must set the bubble view and callback first. Under
 * the new logic the limit is a count of bubbles shown; under the old logic it is a flag that, once
 * set, stops further bubbles. The orientation listener shows a visible bubble again after
 * rotation, and the companion functions handle the bubble's buttons.
 */
package com.belrozo.videobox.viewmodel

import android.text.Html
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.module.CommonStatusMgr
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.core.helper.AppContextProvider
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.eventbus.GroupMeetingEndedEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.ChatEventTrackingUtils
import us.zoom.zmsg.util.getStringOrEmpty
import us.zoom.zmsg.view.mm.sticker.PMCStickerView
import us.zoom.zmsg.view.mm.sticker.StickerBubbleView

class ZmPMCBubbleViewModel : ViewModel(), IZMViewModel {

    companion object {

        /**
         * Dismisses a visible bubble, tracks the event and navigates through goToChat on the
         * callback.
         */
        @JvmStatic
        fun onGoToChatClicked(
            bubbleView: StickerBubbleView,
            bubbleCallback: BubbleCallback,
            groupId: String,
            newLogic: Boolean,
            v: View
        ) {

            handleGoToChat(bubbleView, bubbleCallback, groupId, newLogic, v)
        }

        /**
         * Dismisses a visible bubble, switches the host to the chat tab and opens the group
         * through handleGoToChatDismiss.
         */
        @JvmStatic
        fun onGotClicked(
            bubbleView: StickerBubbleView,
            bubbleCallback: BubbleCallback,
            groupId: String,
            newLogic: Boolean,
            v: View
        ) {

            handleGoToChatDismiss(bubbleView, bubbleCallback, groupId, newLogic, v)
        }

        private fun handleGoToChat(
            bubbleView: StickerBubbleView,
            bubbleCallback: BubbleCallback,
            groupId: String,
            newLogic: Boolean,
            v: View
        ) {
            if (bubbleView.isShowing()) {
                bubbleView.dismiss()
            }
            ChatEventTrackingUtils.trackChatEvent(MessengerModule.getInstance())
            bubbleCallback.goToChat(groupId)
            // Only the old logic writes preferences here: the flag set to true blocks every later
            // bubble, and the count is set to 1. Under the new logic the count rises only when a
            // bubble actually shows.
            if (!newLogic) {
                PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
                PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
            }
        }

        private fun handleGoToChatDismiss(
            bubbleView: StickerBubbleView,
            bubbleCallback: BubbleCallback,
            groupId: String,
            newLogic: Boolean,
            v: View
        ) {
            if (bubbleView.isShowing()) {
                bubbleView.dismiss()
            }
            bubbleCallback.switchToChatTab()
            bubbleCallback.openGroupChat(groupId)
            if (!newLogic) {
                PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
                PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
            }
        }

        /**
         * Attached to btnGot in showBubble. It only dismisses the bubble and, under the old logic,
         * marks it handled; it does no navigation.
         */
        private fun handleGotIt(bubbleView: StickerBubbleView, newLogic: Boolean, v: View) {
            if (bubbleView.isShowing()) {
                bubbleView.dismiss()
            }
            if (!newLogic) {
                PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
                PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
            }
        }
    }

    private var bubbleView: StickerBubbleView? = null

    fun getBubbleView(): StickerBubbleView? = bubbleView

    private var bubbleCallback: BubbleCallback? = null

    fun getBubbleCallback(): BubbleCallback? = bubbleCallback

    fun setBubbleCallback(bubbleCallback: BubbleCallback?) {
        this.bubbleCallback = bubbleCallback
    }

    fun setBubbleView(bubbleView: StickerBubbleView?) {
        this.bubbleView = bubbleView
    }

    private val orientationListener = object : CommonStatusMgr.OrientationListener {
        override fun onOrientationChanged(status: Int) {
            val bubbleView = getBubbleView()
            // Under the new logic the delayed call goes back through onMeetingEnded, so it faces the
            // same limit checks as a new meeting end; under the old logic it shows the same bubble
            // again directly. It runs in viewModelScope and is cancelled when the view model
            // is cleared.
            if (bubbleView?.isShowing() == true) {
                bubbleView.dismiss()
                // The group id was stored on the bubble by showBubble through setGroupId, and is
                // still readable after dismiss.
                val sessionId = bubbleView.getGroupId()
                if (!StringUtils.isEmptyOrNull(sessionId)) {
                    // Show the bubble again once the new layout has settled
                    viewModelScope.launch {
                        delay(1000)
                        val newLogic = MessengerModule.getInstance().getZoomMessenger()
                            ?.isEnableCMCPostMeetingTooltipNewLogic() == true
                        if (newLogic) onMeetingEnded(sessionId) else showBubble(sessionId!!, false)
                    }
                }
            }
        }

        override fun onDisplayChanged() {
        }
    }

    fun registerOrientationListener() {
        CommonStatusMgr.getInstance().startListenerOrientationChange(orientationListener)
    }

    fun unregisterOrientationListener() {
        CommonStatusMgr.getInstance().stopListenerOrientationChange(orientationListener)
    }

    private fun showBubble(groupId: String, newLogic: Boolean) {
        // Nothing is shown unless both the bubble view and the callback are set.
        if (bubbleView == null) {
            return
        }
        val bubbleCallback = bubbleCallback ?: return
        val v = bubbleCallback.getContentView()
        val btnGoChat = v.findViewById<Button?>(R.id.btnGoToChat)
        val btnGot = v.findViewById<Button?>(R.id.btnGot)
        val title =
            getStringOrEmpty(R.string.zm_lbl_pmc_pick_up_title_449879)
        val group = MessengerModule.getInstance().getGroupTitle(AppContextProvider.getAppContext(), groupId)
        // The content is built as HTML from a string resource with the group title inserted; a
        // null title goes through StringUtils.safeString.
        val content = Html.fromHtml(
            AppContextProvider.getAppContext()!!.getString(
                R.string.zm_lbl_pmc_pick_up_content_not_in_chat_tab_449879,
                *arrayOf(StringUtils.safeString(group))
            )
        )
        val bubble = bubbleView!!
        btnGot?.setOnClickListener {
            handleGotIt(bubble, newLogic, it)
        }
        val direction: PMCStickerView.StickerDirection
        // Tablets place the bubble to the left and other devices below it. The go-to-chat button
        // gets an ActionClickListener whose last argument is 0 on tablets and 1 otherwise.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            direction = PMCStickerView.StickerDirection.LEFT
            btnGoChat?.setOnClickListener(
                ActionClickListener(
                    bubble,
                    bubbleCallback,
                    groupId,
                    newLogic,
                    0
                )
            )
        } else {
            direction = PMCStickerView.StickerDirection.DOWN
            btnGoChat?.setOnClickListener(
                ActionClickListener(
                    bubble,
                    bubbleCallback,
                    groupId,
                    newLogic,
                    1
                )
            )
        }
        val anchor = bubbleCallback.getAnchorView()
        // Without an anchor view nothing is shown and no preference changes.
        if (anchor != null) {
            bubble.setGroupId(groupId)
            bubble.show(anchor, title, content, v, direction, false, false)
            // Preferences change only if show made the bubble visible. The flag is set under both
            // logics. The count goes up by one under the new logic and is set to 1 under the old
            // logic. Example: under the new logic a stored count of 2 shows the bubble and saves
            // 3, and the next meeting end then fails the < 3 check in onMeetingEnded.
            if (bubble.isShowing()) {
                ChatEventTrackingUtils.trackChatEventWithDefaults(MessengerModule.getInstance())
                PreferenceUtil.saveBooleanValue("pmc_bubble_pick_up_is_got", true)
                if (newLogic) {
                    val count = PreferenceUtil.readIntValue("pmc_post_meeting_tooltip_count", 0)
                    PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", count + 1)
                } else {
                    PreferenceUtil.saveIntValue("pmc_post_meeting_tooltip_count", 1)
                }
            }
        }
    }

    /**
     * Always null; this view model exposes no reaction flow.
     */
    override val reactionFlow: SharedFlow<DataflowAction?>? get() {
        return null
    }

    /**
     * This drops the view and callback, which turns showBubble into a no-op until both are set
     * again. It also removes the listener added in subscribe.
     */
    override fun unsubscribe(messenger: MessengerInstance) {
        this.bubbleCallback = null
        this.bubbleView = null
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener)
    }

    override fun subscribe(messenger: MessengerInstance) {
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener)
    }

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun PMC_NotifyMeetingEnded(param: ZMsgProtos.PMCMeetingEndedParam) {
            // Notices whose isGroupRealSentMsg is false are ignored.
            if (param.isGroupRealSentMsg) {
                onMeetingEnded(param.groupId)
            }
        }
    }

    /**
     * Null or empty ids are ignored. newLogic stays false when no messenger exists, so the old
     * flag check applies. Example: under the new logic a stored count of 0, 1 or 2 is allowed and
     * 3 is not; under the old logic only an unset flag allows a bubble.
     */
    private fun onMeetingEnded(groupId: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        var newLogic = false
        val messenger = MessengerModule.getInstance().getZoomMessenger()
        if (messenger != null) {
            newLogic = messenger.isEnableCMCPostMeetingTooltipNewLogic()
        }
        val isAllowed = if (newLogic) {
            PreferenceUtil.readIntValue("pmc_post_meeting_tooltip_count", 0) < 3
        } else
            PreferenceUtil.readBooleanValue("pmc_bubble_pick_up_is_got", false)
                .not()
        if (isAllowed) {
            val callback = getBubbleCallback() ?: return
            // A missing callback has already returned above. When the host is in the chat tab, an
            // event is posted instead of a bubble, and neither the flag nor the count changes.
            if (callback.isInChatTab()) {
                EventBus.getInstance().post(GroupMeetingEndedEvent(groupId))
            } else {
                showBubble(groupId, newLogic)
            }
        }
    }
}
