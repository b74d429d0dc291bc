/*
 * Banner view that describes when scheduled SMS messages will be sent and offers one action
 * button. bindSession picks a mode. With no schedule id, it loads the session's scheduled messages
 * from CmmSIPMessageManager and shows either their count or the single message's time. With a
 * schedule id, it loads that one message and shows its time. Both paths build the wording through
 * formatScheduleText and then set the text and visibility. Button clicks report back through
 * ActionListener with whichever id the last bind stored, and each visibility change is forwarded
 * to the VisibilityListener.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.TimeZone
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.TimeZoneUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils

class SmsScheduledMessageBannerView : ConstraintLayout {

    private var contentView: TextView? = null
    private var closeImageView: ImageView? = null
    private var scheduleButton: Button? = null
    private var listener: ActionListener? = null
    /**
     * Session id used for the session lookups and reported by onMsgIdClick.
     */
    private var msgId: String? = null
    /**
     * When non-empty, the banner is in single-message mode and clicks report this id instead of
     * msgId.
     */
    private var scheduleMessageId: String? = null
    private var isEditing = false
    private var visibilityListener: VisibilityListener? = null
    /**
     * Written only by updateSenderNumber, together with senderNumber.
     */
    private var isSenderMatchMode: Boolean = false
    private var senderNumber: String? = ""

    /**
     * Each of the three constructors inflates the same layout into this view and wires the button,
     * so their bodies must be kept in step.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.sms_scheduled_message_banner_view, this)
        contentView = this.findViewById(R.id.content_textview)
        closeImageView = this.findViewById(R.id.close_imageview)
        scheduleButton = this.findViewById(R.id.btn_view_schedule_msg)
        scheduleButton?.setOnClickListener {
            handleButtonClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.sms_scheduled_message_banner_view, this)
        contentView = this.findViewById(R.id.content_textview)
        closeImageView = this.findViewById(R.id.close_imageview)
        scheduleButton = this.findViewById(R.id.btn_view_schedule_msg)
        scheduleButton?.setOnClickListener {
            handleButtonClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.sms_scheduled_message_banner_view, this)
        contentView = this.findViewById(R.id.content_textview)
        closeImageView = this.findViewById(R.id.close_imageview)
        scheduleButton = this.findViewById(R.id.btn_view_schedule_msg)
        scheduleButton?.setOnClickListener {
            handleButtonClick(it)
        }
    }

    /**
     * Builds the banner text for one scheduled time. If the device zone id matches the receiver's
     * zone, it shows today or tomorrow with the local time, or otherwise userMyselfTime in the
     * on-format. If the zones differ, it shows contactTime followed by the receiver's GMT offset
     * in brackets, then a space, then the device-side time with the same today, tomorrow or
     * other-day choice.
     */
    private fun formatScheduleText(
        scheduleUTCTime: Long,
        scheduleTimezone: String,
        contactTime: String?,
        userMyselfTime: String?,
        isTeamChat: Boolean
    ): String {
        val myTimeZone = TimeZone.getDefault()

        // The check is on zone ids, not offsets, so two different ids that share an offset still
        // take the two-zone wording.
        return if (StringUtils.isSameString(myTimeZone.id, scheduleTimezone)) {
            // 场景1: 两地时区相同的情况
            // if it's other day, show date, otherwise show time
            val formatResId = if (isTeamChat) {
                R.string.zm_sip_sms_team_schedule_msg_view_one_958046
            } else {
                R.string.zm_sip_sms_schedule_msg_view_one_958046
            }
            when {
                TimeFormatUtils.isToday(scheduleUTCTime) ->
                    context.getString(
                        formatResId,
                        context.getString(R.string.zm_sip_sms_schedule_msg_today_958046),
                        TimeFormatUtils.formatTime(context, scheduleUTCTime)
                    )

                TimeFormatUtils.isTomorrow(scheduleUTCTime) ->
                    context.getString(
                        formatResId,
                        context.getString(R.string.zm_sip_sms_schedule_msg_tomorrow_958046),
                        TimeFormatUtils.formatTime(context, scheduleUTCTime)
                    )

                else -> {
                    val onFormat = if (isTeamChat) {
                        R.string.zm_sip_sms_team_schedule_msg_view_one_on_958046
                    } else {
                        R.string.zm_sip_sms_schedule_msg_view_one_on_958046
                    }
                    // contactTime is not read in the same-zone branch.
                    context.getString(onFormat, userMyselfTime)
                }
            }
        } else {
            // 场景2: 两地时区不同的情况
            val offsetString = TimeZoneUtils.getGmtOffsetString(scheduleTimezone)
            // For example, contactTime "9:00 AM" with offset text X becomes "9:00 AM (X)", which
            // fills the receiver side of the on-format string.
            val stringBuilder = StringBuilder(contactTime)
                .append(" (")
                .append(offsetString)
                .append(")")
            val resultTextBuilder = StringBuilder(
                context.getString(
                    if (isTeamChat) {
                        R.string.zm_sip_sms_team_schedule_msg_view_one_on_958046
                    } else {
                        R.string.zm_sip_sms_schedule_msg_view_one_on_958046
                    }, stringBuilder.toString()
                )
            )
            // This space separates the receiver-side sentence from the device-side sentence
            // appended next.
            resultTextBuilder.append(" ")
            when {
                TimeFormatUtils.isToday(scheduleUTCTime) ->
                    resultTextBuilder.append(
                        context.getString(
                            R.string.zm_sip_sms_schedule_msg_view_one_your_time_958046,
                            context.getString(R.string.zm_sip_sms_schedule_msg_today_958046),
                            TimeFormatUtils.formatTime(context, scheduleUTCTime)
                        )
                    )

                TimeFormatUtils.isTomorrow(scheduleUTCTime) ->
                    resultTextBuilder.append(
                        context.getString(
                            R.string.zm_sip_sms_schedule_msg_view_one_your_time_958046,
                            context.getString(R.string.zm_sip_sms_schedule_msg_tomorrow_958046),
                            TimeFormatUtils.formatTime(context, scheduleUTCTime)
                        )
                    )

                else ->
                    resultTextBuilder.append(
                        context.getString(
                            R.string.zm_sip_sms_schedule_msg_view_one_your_time_on_958046,
                            userMyselfTime
                        )
                    )
            }

            resultTextBuilder.toString()
        }
    }

    /**
     * Session mode shows how many messages are scheduled in session msgId, or the time of the only
     * one. It hides the banner when the id is empty or the query returns no messages.
     */
    private fun bindScheduledMessages(msgId: String?) {
        if (msgId.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }

        this.msgId = msgId

        val messagesMsgListEx = CmmSIPMessageManager.getInstance().getSessionScheduleMessages(msgId, "", -1)
        val messagesMsgList = messagesMsgListEx?.messagesList
        if (messagesMsgList == null || messagesMsgList.isEmpty()) {
            this.visibility = View.GONE
            return
        }

        // Taken before the count is checked, but read only when exactly one message exists.
        val messagesMsg = messagesMsgList[0]
        val context = this.context
        // A null context returns without touching visibility, so the banner keeps whatever state
        // it had.
        if (context == null) {
            return
        }
        val scheduleCounts = messagesMsgList.size

        // forward levels 2 and 3 use the team wording
        val isTeamChat = CmmSIPMessageManager.getInstance().getSessionById(msgId)?.forward?.level in listOf(2, 3)
        // A missing session or missing forward info makes isTeamChat false. Two or more messages
        // show only the count (3 fills the more-string with 3), and exactly one shows its time.
        // The else branch hides the banner and skips the text updates below.
        val contentText = when {
            scheduleCounts >= 2 ->
                if (isTeamChat) {
                    context.getString(
                        R.string.zm_sip_sms_team_schedule_msg_view_more_885542,
                        scheduleCounts
                    )
                } else {
                    context.getString(
                        R.string.zm_sip_sms_schedule_msg_view_more_647297,
                        scheduleCounts
                    )
                }

            scheduleCounts == 1 -> {

                // The receiver-side time converts the scheduled instant into the receiver's zone
                // first, while userMyselfTime below formats the raw value; the two calls also
                // differ in their first flag.
                val contactTime =
                    PhoneSmsUtils.formatTimeOrDate(
                        context,
                        PhoneSmsUtils.convertToLocalTime(
                            messagesMsg.receiverTimeZone,
                            messagesMsg.scheduledTime
                        ),
                        true,
                        false,
                        true,
                        true
                    )

                val userMyselfTime = PhoneSmsUtils.formatTimeOrDate(
                    context,
                    messagesMsg.scheduledTime,
                    false,
                    false,
                    true,
                    true
                )
                LogHelper.d(
                    TAG,
                    "contactTime: %s, userMyselfTime: %s",
                    contactTime,
                    userMyselfTime
                )

                val scheduleUTCTime = messagesMsg.scheduledTime
                val scheduleTimezone = messagesMsg.receiverTimeZone
                // 这里需要判断，两地时区是否一致
                formatScheduleText(
                    scheduleUTCTime,
                    scheduleTimezone,
                    contactTime,
                    userMyselfTime,
                    isTeamChat
                )
            }

            else -> {
                this.visibility = View.GONE
                return
            }
        }

        // The same text also serves as the accessibility description.
        contentView?.text = contentText
        contentView?.contentDescription = contentText

        // Single-message mode sets a different label, so the button label follows the mode.
        scheduleButton?.text = context.getString(R.string.zm_sip_sms_schedule_msg_view_scheduled_msg_647297)
        this.visibility = View.VISIBLE
    }

    /**
     * Chooses the callback by scheduleMessageId, which bindSession overwrites on every call. After
     * a bind with an empty schedule id, clicks go back to onMsgIdClick.
     */
    private fun handleButtonClick(view: View) {
        if (StringUtils.isEmptyOrNull(scheduleMessageId)) {
            listener?.onMsgIdClick(msgId)
        } else {
            listener?.onScheduleIdClick(scheduleMessageId)
        }
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setOnVisibilityListener(listener: VisibilityListener) {
        this.visibilityListener = listener
    }

    /**
     * Every call reaches the listener after the new value is applied, even one that repeats the
     * current visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.visibilityListener?.onVisibilityChanged(visibility, this)
    }

    /**
     * Binds a single scheduled message when a schedule id is given, otherwise the session's scheduled messages.
     */
    fun bindSession(msgId: String?, scheduleMessageId: String?) {
        // Both ids are stored before binding, even when binding then hides the banner, so
        // handleButtonClick uses the pair from the latest call.
        this.msgId = msgId
        this.scheduleMessageId = scheduleMessageId
        if (scheduleMessageId.isNullOrEmpty()) {
            bindScheduledMessages(msgId)
        } else {
            bindScheduleMessage(scheduleMessageId)
        }
    }

    /**
     * Binds a single scheduled message by its id.
     */
    private fun bindScheduleMessage(scheduleMessageId: String?) {
        // Hides the banner for an empty id, a missing message, or a message whose scheduleId is
        // empty.
        if (scheduleMessageId.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }

        this.scheduleMessageId = scheduleMessageId

        // fetch the schedule message by its id
        val scheduleMessage = CmmSIPMessageManager.getInstance().getScheduleMessageById(scheduleMessageId)
        if (scheduleMessage == null || scheduleMessage.scheduleId.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }

        val contactTime =
            PhoneSmsUtils.formatTimeOrDate(
                context,
                PhoneSmsUtils.convertToLocalTime(
                    scheduleMessage.receiverTimeZone,
                    scheduleMessage.scheduledTime
                ),
                true,
                false,
                true,
                true
            )

        val userMyselfTime = PhoneSmsUtils.formatTimeOrDate(
            context,
            scheduleMessage.scheduledTime,
            false,
            false,
            true,
            true
        )
        LogHelper.d(
            TAG,
            "contactTime: %s, userMyselfTime: %s",
            contactTime,
            userMyselfTime
        )

        val scheduleUTCTime = scheduleMessage.scheduledTime
        val scheduleTimezone = scheduleMessage.receiverTimeZone
        // Single-message mode uses the non-team wording whatever the session's forward level is.
        val isTeamChat = false

        // 这里需要判断，两地时区是否一致
        val contentText = formatScheduleText(
            scheduleUTCTime,
            scheduleTimezone,
            contactTime,
            userMyselfTime,
            isTeamChat
        )

        contentView?.text = contentText
        contentView?.contentDescription = contentText
        scheduleButton?.text =
            context.getString(R.string.zm_scheduled_message_menu_edit_scheduled_time_479453)
        this.visibility = View.VISIBLE
    }

    /**
     * Sender-match mode keeps number only while emptyItems is true; otherwise the stored number is
     * reset to the empty string.
     */
    private fun updateSenderNumber(emptyItems: Boolean, number: String?) {
        this.isSenderMatchMode = emptyItems
        this.senderNumber = if (emptyItems) number else ""
    }

    companion object {
        private const val TAG = "SmsScheduledMessageBannerView"
    }

    /**
     * Receives the id stored by the last bind: onMsgIdClick when no schedule id is set, and
     * onScheduleIdClick otherwise.
     */
    interface ActionListener {
        fun onMsgIdClick(msgId: String?)
        fun onScheduleIdClick(scheduleId: String?)
    }

    /**
     * Declared as a fun interface, so a lambda can be passed to setOnVisibilityListener; it
     * receives the new visibility value and this banner.
     */
    fun interface VisibilityListener {
        fun onVisibilityChanged(visibility: Int, view: View)
    }
}
