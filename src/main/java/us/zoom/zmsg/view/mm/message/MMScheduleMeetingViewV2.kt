/*
 * Renders a chat message card for a scheduled channel meeting and turns taps on it into message
 * actions for a listener. bind stores the message, its meeting info and its assets, copies the
 * meeting's status bits and active flag, and calls refreshUi. refreshUi then resets text colours,
 * sets the status line, action button and timer, fills the host, invitee and date text, sets
 * visibility and picks the background. That order matters because later steps read views and
 * fields set by earlier ones. A one-time layout pass works out how many attendee avatars fit, and
 * stores the result in a limit that all instances share.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrozo.videobox.ptapp.IMProtos.ScheduleMeetingInfo
import unnamed.AttachmentIndicator as AvatarItem
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMeetingScheduleV2Binding
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zmsg.model.ScheduleMeetingBean
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.tempbean.CardInfo
import us.zoom.zmsg.tempbean.MessageAssetBean
import us.zoom.zmsg.util.MeetingCardUtils
import us.zoom.zmsg.view.channelmeeting.ChannelMeetingListener
import us.zoom.zmsg.view.channelmeeting.ChannelMeetingTimer
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.MessageItemActionData

class MMScheduleMeetingViewV2 : ConstraintLayout, View.OnClickListener {

    companion object {
        private const val TAG = "MMScheduleMeetingViewV2"
        /**
         * Sits in the companion object, so every card uses the same value, and whichever card is
         * laid out last sets it. Until the first layout pass runs, the limit is 6.
         */
        private var sAvatarLimit = 6
    }

    private var messageApp: MessengerInstance? = null
    private var mMessageItem: MessageItem? = null
    private var mCallback: AbsMessageView.OnMessageActionListener? = null
    private var cardInfo: CardInfo? = null
    private var attachmentInfo: MessageAssetBean? = null

    /**
     * One timer per card, re-bound by bindMeetingTimer on each refresh and stopped on detach or
     * when status bit 2 wins.
     */
    private val meetingTimer = ChannelMeetingTimer()

    private var scheduleMeetingInfo: ScheduleMeetingInfo? = null
    /**
     * Bitmask copied from the meeting's status in bind. Bits 1, 16, 2, 4 and 8 are tested in that
     * order, and in updateStatusViews only the first match takes effect.
     */
    private var mStatus: Int = 0
    private var isActive: Boolean = false
    private var sessionID: String? = null
    /**
     * Image views keyed by 8, 4, 2 and 1, handed to updateCardAccessibility together with the
     * asset's assetsType.
     */
    private val statusViews = mutableMapOf<Int, AvatarItem>()
    /**
     * Filled only when status bit 1 (by search) or bit 2 (from the meeting info) is set; bind
     * resets it to null so a reused card does not show the previous item's attendees.
     */
    private var attendeeList: List<String>? = null

    private lateinit var binding: ZmMeetingScheduleV2Binding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Must run before the map below is filled, because binding is lateinit and is only
        // assigned inside initViews.
        initViews()
        statusViews[8] = AvatarItem(
            binding.summaryImage,
            R.string.zm_im_meeting_card_summary_with_uppercase_823878,
            R.string.zm_im_meeting_card_summary_823878
        )
        statusViews[4] = AvatarItem(
            binding.recordingImage,
            R.string.zm_im_meeting_card_recording_with_uppercase_823878,
            R.string.zm_im_meeting_card_recording_823878
        )
        statusViews[2] = AvatarItem(
            binding.transcriptImage,
            R.string.zm_im_meeting_card_transcript_with_uppercase_823878,
            R.string.zm_im_meeting_card_transcript_823878
        )
        statusViews[1] = AvatarItem(
            binding.attachmentImage,
            R.string.zm_im_meeting_card_attachments_with_uppercase_823878,
            R.string.zm_im_meeting_card_attachments_823878
        )
    }

    private fun initViews() {
        binding = ZmMeetingScheduleV2Binding.bind(
            View.inflate(context, R.layout.zm_meeting_schedule_v2, this)
        )
        binding.recurring.setOnClickListener(this)
        binding.panelMembers.setOnClickListener(this)
        binding.btnAction.setOnClickListener(this)
        binding.btnChat.setOnClickListener(this)
        val pdTop: Int = this.resources.getDimensionPixelSize(R.dimen.zm_padding_medium_size)
        this.setPadding(pdTop, pdTop, pdTop, pdTop)
        // Runs once, when the card first has a real width, to size the avatar stack.
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first keeps later layout passes from recomputing the limit
                // and refilling the avatars.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val avatarContainerWidth =
                    width - paddingStart - paddingEnd
                // Measures the widest expected overflow label with an unspecified spec, then
                // clears it, so room is reserved for it even when no overflow shows.
                binding.txtMoreCount.text = "99+"
                binding.txtMoreCount.measure(0, 0)
                val moreCountWidth = binding.txtMoreCount.measuredWidth
                binding.txtMoreCount.text = ""
                binding.txtJoinedCount.measure(0, 0)
                val joinedCountWidth = binding.txtJoinedCount.measuredWidth
                val lp = binding.txtJoinedCount.layoutParams
                // Example: width 600 with 24 padding on each side gives 552; minus 40 for the
                // overflow label and 50 plus a 10 margin for the joined count leaves 452.
                val leftAvailableWidth =
                    avatarContainerWidth - moreCountWidth - if (lp is ViewGroup.MarginLayoutParams) joinedCountWidth + lp.leftMargin else joinedCountWidth

                // Continuing the example, with avatar size 32 and overlap 8 the limit is (452 - 8)
                // / (32 - 8) = 18, since integer division drops the remainder.
                sAvatarLimit =
                    (leftAvailableWidth - MeetingCardUtils.INSTANCE.avatarOverlap) / (MeetingCardUtils.INSTANCE.avatarSize - MeetingCardUtils.INSTANCE.avatarOverlap)
                updateAvatars()
            }
        })

        setOnClickListener { onDetailsClick() }
    }

    /**
     * Hides the button when there is no meeting info or status bit 8 is set. Otherwise it hides
     * the button when the recurring type is non-zero and the card is not active.
     */
    private fun shouldHideAction(): Boolean {
        val info: ScheduleMeetingInfo? = this.scheduleMeetingInfo
        return if (info == null) {
            true
        } else if ((mStatus and 8) == 8) {
            true
        } else info.getRecurringType()
            .toInt() != 0 && !isActive
    }

    /**
     * Returns without doing anything if the messenger or its channel meeting manager is missing,
     * so the timer keeps whatever state it had.
     */
    private fun bindMeetingTimer() {
        val scheduleMeetingInfo = this.scheduleMeetingInfo
        val mgr = messageApp?.getScheduleChannelMeetingMgr() ?: return
        if (scheduleMeetingInfo != null) {
            if ((mStatus and 1) == 1) {
                // An empty query string is passed to fetch the attendee list for this meeting
                // number.
                attendeeList = mgr.searchMeetingAttendees("", scheduleMeetingInfo.number)
            }
            meetingTimer.setListener(object : ChannelMeetingListener {

                override fun onIndexSelected(index: Int) {
                    // An index of zero or below shows the "now" text; a positive index shows the
                    // plural countdown string with that count.
                    binding.txtMeetingStatus.text = if (index <= 0) {
                        resources.getString(R.string.zm_schedule_meeting_status_now_404978)
                    } else resources.getQuantityString(
                        R.plurals.zm_schedule_meeting_count_donw_404978,
                        index,
                        index
                    )
                }

                override fun onNameSelected(name: String) {
                    binding.txtDuration.text = name
                    binding.txtDuration.contentDescription =
                        binding.txtDuration.resources.getString(R.string.zm_sip_name_duration_90945, name)
                }

            })
            // Bit 1 times from the meeting's startedTime, while bit 16 or an active card times
            // from the scheduled startTime. With neither, the start time is not set here.
            if ((mStatus and 1) == 1) {
                // show start time
                meetingTimer.setStartTime(scheduleMeetingInfo.startedTime)
            } else if ((mStatus and 16) == 16
                || isActive
            ) {
                // show scheduled time
                meetingTimer.setStartTime(scheduleMeetingInfo.startTime)
            }
            meetingTimer.setState(mStatus)
            meetingTimer.setRunning(isActive)
            meetingTimer.start()
        }
    }

    private fun joinMeeting() {
        val mgr = messageApp?.getScheduleChannelMeetingMgr() ?: return
        val meeting = scheduleMeetingInfo ?: return
        // Both branches make the same join call; only the reported action differs, start for the
        // host and join for others. The listener is told only when joinMeeting returns true.
        if (messageApp?.isMyself(meeting.getHostId()) == true) {
            if (mgr.joinMeeting(sessionID, meeting.number, meeting.password)) {
                mCallback?.onMessageAction(
                    MessageItemAction.ScheduleMeetingStartMeeting,
                    MessageItemActionData(meeting, sessionID)
                )
            }
        } else {
            if (mgr.joinMeeting(sessionID, meeting.number, meeting.password)) {
                mCallback?.onMessageAction(
                    MessageItemAction.ScheduleMeetingJoinMeeting,
                    MessageItemActionData(meeting, sessionID)
                )
            }
        }
    }

    private fun chatWithEveryone() {
        mCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingChatWithEveryOne,
            MessageItemActionData(scheduleMeetingInfo, sessionID)
        )
    }

    private fun showMemberList() {
        mCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingShowMemberList,
            MessageItemActionData(scheduleMeetingInfo, sessionID)
        )
    }

    private fun showRecurringTip() {
        // The tip is only dispatched when the bean's text is non-empty, yet that text itself is
        // not passed with the action.
        val recurringTip = ScheduleMeetingBean(scheduleMeetingInfo).toString()
        if (!StringUtils.isEmptyOrNull(recurringTip)) {
            mCallback?.onMessageAction(
                MessageItemAction.ScheduleMeetingShowRecurringTip,
                MessageItemActionData(scheduleMeetingInfo)
            )
        }
    }

    private fun refreshUi() {
        LogHelper.info(TAG, "mScheduleMeetingInfo _type:" + scheduleMeetingInfo?.type.toString())
        // Resets colours to the normal palette first, so the cancelled branch in updateStatusViews
        // can switch them to the disabled colour afterwards.
        setAllTextColor(false)
        updateStatusViews()
        bindInfoText()
        // Must follow updateStatusViews, which sets btnAction's visibility and may fill
        // attendeeList; both are read here.
        updateVisibility()
        updateBackground()
    }

    private fun updateBackground() {
        // Checked in order, so an active card always gets the pre-meeting background, whatever the
        // link preview flag says.
        val resId = when {
            isActive -> R.drawable.zm_msg_preview_bg_for_pre_meeting_card
            cardInfo?.hasLinkPreviewWithoutBottomMargin == true -> R.drawable.zm_meeting_card_deactive_bg_without_bottom_border
            else -> R.drawable.zm_meeting_card_deactive_bg
        }

        background = context.getDrawable(resId)
    }

    private fun bindInfoText() {
        val scheduleMeetingInfo = scheduleMeetingInfo ?: return
        binding.txtHost.text =
            context.getString(R.string.zm_schedule_meeting_host_786048, scheduleMeetingInfo.getHostName())
        binding.txtInviteesCount.text = context.resources.getQuantityString(
            R.plurals.zm_schedule_meeting_invitees_count_786048,
            scheduleMeetingInfo.getInviteeCount(), scheduleMeetingInfo.getInviteeCount()
        )
        binding.txtMeetingTitle.text = scheduleMeetingInfo.topic

        // When both start and end time are zero, a fixed recurring label is shown in place of a
        // formatted range.
        if (scheduleMeetingInfo.startTime.toInt() == 0 && scheduleMeetingInfo.endTime.toInt() == 0) {
            binding.txtDate.text = context.getString(R.string.zm_schedule_meeting_recurring_397534)
        } else {
            val dateTimeRange = MeetingCardUtils.formatMeetingTimeRange(scheduleMeetingInfo, context, false)
            binding.txtDate.setDateTime(dateTimeRange.first, dateTimeRange.second)
        }
    }

    private fun updateVisibility() {
        val scheduleMeetingInfo = scheduleMeetingInfo ?: return
        val messengerInst = messageApp ?: return

        val isCancelled = ((mStatus and 8) == 8)

        // The recurring icon and the AI image stay visible under status bit 8 but are disabled.
        binding.recurring.visibility = if (shouldShowRecurring(scheduleMeetingInfo)) VISIBLE else GONE
        binding.aiImage.visibility = if (MeetingCardUtils.isAICompanionEnabled(messengerInst)) VISIBLE else GONE
        binding.aiImage.setOnClickListener { onAiClick(this, messengerInst) }
        binding.aiImage.isEnabled = !isCancelled
        binding.recurring.isEnabled = !isCancelled

        binding.panelMembers.visibility = if (!CollectionUtils.isCollectionEmpty(attendeeList)) VISIBLE else GONE

        binding.btnChat.visibility = if (scheduleMeetingInfo.showChatButton) VISIBLE else GONE

        attachmentInfo?.let {
            MeetingCardUtils.updateCardAccessibility(
                binding.attachmentGroupView,
                binding.attachmentsText,
                statusViews,
                it.assetsType
            )
        }

        // The divider shows when the AI image or the chat button is visible. The whole action row
        // then shows if the divider or the action button does.
        binding.actionDivider.visibility = when {
            binding.aiImage.visibility == VISIBLE -> VISIBLE
            binding.btnChat.visibility == VISIBLE -> VISIBLE
            else -> GONE
        }

        binding.actionLayout.visibility = when {
            binding.actionDivider.visibility == VISIBLE -> VISIBLE
            binding.btnAction.visibility == VISIBLE -> VISIBLE
            else -> GONE
        }
        // Runs last, and sets panelMembers visibility from status bit 1 alone, overriding the
        // attendee-list check above.
        updateAvatars()
    }

    private fun shouldShowRecurring(scheduleMeetingInfo: ScheduleMeetingInfo): Boolean {
        // With bit 16, the icon depends on meeting type 3; otherwise it shows for any recurring
        // type except -1.
        return if ((mStatus and 16) == 16) {
            scheduleMeetingInfo.getMeetingType().toInt() == 3
        } else {
            scheduleMeetingInfo.getRecurringType().toInt() != -1
        }
    }

    private fun updateStatusViews() {
        val messengerInst = messageApp ?: return
        val scheduleMeetingInfo = scheduleMeetingInfo ?: return

        var isStartTipVisible = false
        // Hides the status lines and removes strike-through from the title first, clearing state
        // left on the reused view by an earlier bind.
        binding.txtStatus.visibility = GONE
        binding.txtMeetingStatus.visibility = GONE
        binding.txtDuration.visibility = GONE
        binding.txtMeetingTitle.paintFlags = binding.txtMeetingTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

        val btnAction = binding.btnAction
        if (shouldHideAction()) {
            btnAction.visibility = GONE
        } else {
            btnAction.visibility = VISIBLE
            val mgr = messengerInst.getScheduleChannelMeetingMgr()
            val myself = messengerInst.zoomMessenger?.myself

            // If the manager or the current user is missing, the button stays visible with the
            // enabled state and text from before.
            if (mgr != null && myself != null) {
                val inMeeting = mgr.isUserInMeeting(myself.jid, scheduleMeetingInfo.getNumber())
                // The button is disabled while the current user is already in this meeting. Its
                // text still depends on whether the user is the host.
                btnAction.isEnabled = !inMeeting
                btnAction.text = if (messengerInst.isMyself(scheduleMeetingInfo.getHostId())) {
                    if (inMeeting) btnAction.context
                        .getString(R.string.zm_lbl_start_a_meeting_403153) else btnAction.context.getString(
                        R.string.zm_btn_start
                    )
                } else {
                    if (inMeeting) {
                        btnAction.context
                            .getString(R.string.zm_lbl_join_a_meeting_403153)
                    } else {
                        btnAction.context
                            .getString(R.string.zm_lbl_join_a_meeting_21854)
                    }
                }
            }
        }


        // Example: status 9 (bits 1 and 8) takes the bit 1 branch, so the cancelled text is never
        // shown. shouldHideAction still hides the button because bit 8 is set.
        if (mStatus != 0) {
            if ((mStatus and 1) == 1) {
                // Records that the duration timer is showing, so the active-card block at the end
                // does not replace it with the status line.
                isStartTipVisible = true

                binding.txtStatus.visibility = GONE
                binding.txtMeetingStatus.visibility = GONE
                binding.txtDuration.visibility = VISIBLE
                bindMeetingTimer()
            } else if ((mStatus and 16) == 16) {
                binding.txtMeetingStatus.visibility = VISIBLE
                // A positive difference means the scheduled start time has passed, so "now" is
                // shown and no countdown is started.
                if (CmmTime.getCurrentTime() - scheduleMeetingInfo.startTime > 0) {
                    binding.txtMeetingStatus.setText(R.string.zm_schedule_meeting_status_now_404978)
                } else {
                    bindMeetingTimer()
                }
            } else if ((mStatus and 2) == 2) {
                binding.txtStatus.visibility = GONE
                binding.txtMeetingStatus.visibility = GONE
                meetingTimer.stop()
                attendeeList = scheduleMeetingInfo.getAttendeeListList()
            } else if ((mStatus and 4) == 4) {
                binding.txtStatus.visibility = VISIBLE
                binding.txtStatus.setText(R.string.zm_schedule_meeting_status_changed_311995)
                binding.txtStatus.setTextColor(binding.txtStatus.context.getColor(R.color.zm_schedule_meeting_changed))
            } else if ((mStatus and 8) == 8) {
                binding.txtStatus.visibility = VISIBLE
                binding.txtStatus.setText(R.string.zm_schedule_meeting_status_cancelled_311995)
                binding.txtStatus.setTextColor(binding.txtStatus.context.getColor(R.color.text_text_strong_error))
                binding.txtMeetingTitle.paintFlags =
                    binding.txtMeetingTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // Passing true gives all five text views the disabled colour.
                setAllTextColor(true)
            }
        }

        // An active card without bit 1 gets the same "now" or countdown logic as bit 16, even if
        // no status bit matched above.
        if (isActive && !isStartTipVisible) {
            binding.txtMeetingStatus.visibility = VISIBLE
            if (CmmTime.getCurrentTime() - scheduleMeetingInfo.startTime > 0) {
                binding.txtMeetingStatus.setText(R.string.zm_schedule_meeting_status_now_404978)
            } else {
                bindMeetingTimer()
            }
        }
    }

    private fun updateAvatars() {
        val messengerInst = messageApp ?: return
        // The full list size is passed as the total, so attendees beyond the avatar limit can be
        // counted in the overflow label.
        attendeeList?.let { attendeeList ->
            MeetingCardUtils.fillAvatarStack(
                messengerInst,
                binding.panelAvatars,
                binding.txtMoreCount,
                attendeeList,
                attendeeList.size.toLong(),
                sAvatarLimit
            )
        }
        binding.panelMembers.visibility =
            if ((mStatus and 1) == 1) VISIBLE else GONE
    }

    private fun setAllTextColor(isStarted: Boolean) {
        // True gives the disabled colour to the title, date, host, invitees and attachments text.
        // False gives the neutral colours, the attachments text using a different shade.
        val color1: Int = if (isStarted) {
            context.getColor(R.color.state_state_disable)
        } else {
            context.getColor(R.color.text_text_stronger_neutral)
        }
        val color2: Int = if (isStarted) {
            context.getColor(R.color.state_state_disable)
        } else {
            context.getColor(R.color.text_text_strong_neutral)
        }
        binding.txtMeetingTitle.setTextColor(color1)
        binding.txtDate.setTextColor(color1)

        binding.txtHost.setTextColor(color1)
        binding.txtInviteesCount.setTextColor(color1)
        binding.attachmentsText.setTextColor(color2)
    }

    override fun onClick(view: View) {
        // Compares references, so only the four views given this listener in initViews are
        // handled; taps anywhere else on the card go to the card's own click handler.
        if (view === binding.btnAction) {
            joinMeeting()
        } else if (view === binding.panelMembers) {
            showMemberList()
        } else if (view === binding.recurring) {
            showRecurringTip()
        } else if (view === binding.btnChat) {
            chatWithEveryone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so its listener no longer updates this card's views after it leaves the
        // window.
        meetingTimer.stop()
    }

    fun setScheduleMeetingCallback(callback: AbsMessageView.OnMessageActionListener?) {
        mCallback = callback
    }

    fun bind(item: MessageItem, asset: MessageAssetBean, cardInfo: CardInfo) {
        mMessageItem = item
        messageApp = item.getMessengerInst()
        this.cardInfo = cardInfo
        attachmentInfo = asset
        scheduleMeetingInfo = item.getScheduleMeetingInfo()
        // Cleared before refreshUi so only the status branches can fill it for the new item.
        attendeeList = null
        sessionID = item.sessionId
        // If the message has no meeting info, nothing is refreshed, and mStatus and isActive keep
        // the values from the previous bind.
        scheduleMeetingInfo?.let {
            mStatus = it.status.toInt()
            isActive = it.isActive
            refreshUi()
        }
    }

    private fun onAiClick(meetingView: Any, mMessengerInst: MessengerInstance) {
        openAiPanel(meetingView)
        MeetingCardUtils.reportAssetsCardInteraction(
            mMessengerInst,
            sessionID,
            mMessageItem?.messageId,
            7
        )
    }

    private fun onDetailsClick() {
        // The details action is sent even when messageApp is null; only the interaction report
        // with code 4 is skipped.
        showMeetingDetails()
        if (messageApp == null) return
        MeetingCardUtils.reportAssetsCardInteraction(
            messageApp!!, sessionID, mMessageItem?.messageId,
            4
        )
    }

    private fun openAiPanel(meetingView: Any) {
        // This local isActive is status bit 2, not the card's active field. The menu gets 2 when
        // the bit is set and 1 otherwise.
        val isActive: Boolean = (mStatus and 2) == 2
        val activity = UiUtils.getFragmentActivity(meetingView as View)
        MeetingCardUtils.showAICConfSettingsMenu(
            mMessageItem, activity, mCallback, if (isActive) {
                2
            } else {
                1
            }
        )
    }

    private fun showMeetingDetails() {
        mCallback?.onMessageAction(
            MessageItemAction.ScheduleMeetingShowMeetingDetailsForScheduleMeeting,
            MessageItemActionData(scheduleMeetingInfo)
        )
    }
}
