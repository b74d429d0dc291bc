/*
 * Shows a full-height bottom sheet that lists the events handed in through its arguments, plus a
 * trailing "new recording" entry, and starts a voice recording meeting for whichever entry is
 * picked. show() packs the list into a bundle, onCreate copies it into the snapshot list
 * eventsList, and the Compose content in onCreateDialog renders from eventsList and
 * isNewRecordSelect. A tap calls selectItem, which rewrites the selection flags so the list
 * recomposes, and the start button calls clickStart, which reads isNewRecordSelect and
 * selectItemEventId. The fragment registers as a start-state listener in onCreate and unregisters
 * in onDestroy, and it dismisses itself when a start attempt ends.
 */
package com.belrozo.videobox.fragment.selectrecord

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZmQuickStartF2FMeetingCallback
import com.belrozo.videobox.utils.meeting.VoiceRecorderMeetingHelper
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ButtonColors
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.radiobutton.ZMPrismRadioButton
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.videomeetings.R

/**
 * 中文注释：选择录制事件的底部弹窗，展示可选事件列表与新建录制选项。
 * English: Bottom sheet for selecting an upcoming event to record or starting a new recording.
 */
class ZmSelectRecordFragment : ZMPrismBottomSheetDialogFragment(),
    ZmQuickStartF2FMeetingCallback.IStartVoiceRecorderMeetingStateListener {

    /**
     * Holds the events shown in the list. It is filled once in onCreate. selectItem replaces
     * elements with copies instead of changing them in place, so the snapshot list reports each
     * change and the affected rows recompose.
     */
    private val eventsList: SnapshotStateList<ZmRecordEventsItem> = mutableStateListOf()
    /**
     * True when the trailing "new recording" entry is chosen. selectItem keeps it exclusive with
     * the per-event flags, and clickStart checks it before using selectItemEventId.
     */
    private val isNewRecordSelect: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Holds the event id passed to the start call. It starts as an empty string, so if nothing was
     * chosen, clickStart takes the event branch and passes "".
     */
    private val selectItemEventId: MutableState<String?> = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.log(javaClass.name, "onCreate ", *arrayOfNulls(0))
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // Reads the list under the "EVENTS_ITEM" key that show() writes. SDK 34 and above use the
        // typed overload, and older levels fall back to the deprecated untyped call.
        val receivedList: ArrayList<ZmRecordEventsItem>? = arguments?.let {
            if (Build.VERSION.SDK_INT >= 34) {
                it.getParcelableArrayList(
                    "EVENTS_ITEM",
                    ZmRecordEventsItem::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList("EVENTS_ITEM")
            }
        }
        // If the arguments are missing, or the list is null or empty, eventsList stays empty.
        if (!receivedList.isNullOrEmpty()) {
            eventsList.addAll(receivedList)
        }
        LogHelper.log(javaClass.name, ",receivedList=$eventsList", *arrayOfNulls(0))
        // With no events the sheet closes at once, so the "new recording" entry is never offered
        // on its own. The listener registration below still runs, and onDestroy removes it.
        if (eventsList.isEmpty()) {
            dismiss()
        }
        // Registration is needed so that onStartVoiceRecorderMeetingStateEnd can close the sheet.
        // It must stay paired with the removal in onDestroy.
        ZmQuickStartF2FMeetingCallback.getInstance().addStartVoiceRecorderMeetingStateListener(this)
        // Back presses and outside taps do not close the sheet. The Cancel text in the title row
        // and the end-of-start callback are the only ways out.
        isCancelable = false
    }

    /**
     * 中文注释：创建展开状态的底部弹窗并设置 Compose 内容。
     * English: Create the bottom sheet in expanded state and set its compose content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        LogHelper.log(javaClass.name, ",onCreateDialog", *arrayOfNulls(0))
        return ZMPrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING).apply {
            // Together with the expanded state, this opens the sheet fully and skips the collapsed
            // stop when it is dragged down.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setEdgeToEdge(true)
            setDragHandleEnabled(true)
            // The drag handle stays enabled but is hidden.
            setDragHandleVisibility(View.INVISIBLE)
            // The Compose tree reads its state from the fragment's fields rather than from
            // remember. Because of that, selection survives recomposition of this view.
            setContentView(
                ComposeView(context).apply {
                    setContent {
                        selectRecordContent()
                    }
                }
            )
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate.
        ZmQuickStartF2FMeetingCallback.getInstance().removeStartVoiceRecorderMeetingStateListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Sends one interaction event with fixed codes every time the fragment resumes.
        TelemetryHelper.getInstance().sendClientInteractV2(296, 64, 136, 0, 2)
    }

    /**
     * Only the end of a start attempt is acted on. The start notification is ignored.
     */
    override fun onStartVoiceRecorderMeetingStateStart(success: Boolean) {
    }

    override fun onStartVoiceRecorderMeetingStateEnd(success: Boolean) {
        LogHelper.log(
            "ZmSelectRecordFragment",
            ",onStartVoiceRecorderMeetingStateEnd success=$success",
            *arrayOfNulls(0)
        )
        // Closes the sheet whether the start succeeded or failed.
        dismiss()
    }

    /**
     * Lays out, top to bottom, the title row, a hint line, the scrolling list and the start
     * button.
     */
    @Composable
    fun selectRecordContent() {
        ZMPrismTheme(PrismThemeStyle.Light) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.zm_white))
            ) {
                RecordTopTitle()
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.zm_meeting_f2f_start_recording_upcoming_events_tips_893176),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = colorResource(R.color.zm_v2_txt_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                )
                // weight(1f) gives the list all leftover height, which keeps the start button
                // pinned above the bottom spacer however many events there are.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .selectableGroup()
                ) {
                    // The events plus the trailing "new recording" entry
                    val listCount = eventsList.size + 1
                    // Each event gets the position index + 1 out of listCount in its accessibility
                    // text. With 3 events the rows read "1 of 4" to "3 of 4", and the
                    // new-recording entry reads "4 of 4".
                    items(eventsList.size) { index ->
                        val item = eventsList[index]
                        // Keep the selected event id in sync with the list state
                        if (item.eventsSelectState) {
                            // This runs during composition. An event that arrives already flagged
                            // as selected in the arguments becomes the start target without any
                            // tap.
                            selectItemEventId.value = item.eventsId
                        }
                        val lastDes = stringResource(
                            R.string.zm_accessibility_multi_share_unselected_item_705928,
                            stringResource(R.string.zm_msg_radio_button_292937),
                            index + 1,
                            listCount
                        )
                        // A null or empty name falls back to a no-title string for display. The
                        // stored item keeps its original name.
                        val eventsName = if (StringUtils.isEmptyOrNull(item.eventsName)) {
                            stringResource(R.string.zm_meeting_voice_recording_no_title_893176)
                        } else {
                            item.eventsName
                        }
                        // Builds a display copy holding the resolved name, a click lambda bound to
                        // this event's id, and the position text. The element in eventsList itself
                        // is not replaced here.
                        EventItemView(
                            item = ZmRecordEventsItem(
                                eventsName,
                                item.eventsStartTime,
                                item.eventsTimeState,
                                item.eventsSelectState,
                                item.eventsId,
                                { selectItem(item.eventsId) },
                                lastDes
                            ),
                            hasLabel = false,
                            labelName = "",
                        )
                    }
                    // The trailing entry takes its selected state from isNewRecordSelect. Its
                    // click passes "", which selectItem treats as choosing a new recording, and
                    // hasLabel places the start-recording label above it.
                    item {
                        val lastDes = stringResource(
                            R.string.zm_accessibility_multi_share_unselected_item_705928,
                            stringResource(R.string.zm_msg_radio_button_292937),
                            listCount,
                            listCount
                        )
                        EventItemView(
                            item = ZmRecordEventsItem(
                                eventsName = stringResource(R.string.zm_meeting_f2f_new_recording_tips_893176),
                                eventsSelectState = isNewRecordSelect.value,
                                onEventsClick = { selectItem("") },
                                lastDes = lastDes,
                            ),
                            hasLabel = true,
                            labelName = stringResource(R.string.zm_meeting_f2f_start_recording_tips_893176),
                        )
                    }
                }
                // The button is always enabled. clickStart decides which start path runs.
                ZmBasicButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    size = ButtonSize.MediumButtonSize,
                    variation = ButtonColors.PrimaryButtonColors,
                    text = stringResource(R.string.zm_meeting_ax_start_recording_893176),
                    onClick = { clickStart() },
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    @Composable
    private fun RecordTopTitle() {
        // Three cells share the width equally: Cancel, the bold heading, and an empty spacer that
        // balances Cancel so the heading sits centered.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Cancel string is resolved once so it can serve both as the visible text and as
            // the argument of the accessibility description.
            val cancelStr = stringResource(id = R.string.zm_btn_cancel)
            val contentDesc = stringResource(
                id = R.string.zm_ptt_accessibility_drop_list_570522,
                cancelStr
            )
            // clearAndSetSemantics replaces the text's own semantics, so a screen reader announces
            // only contentDesc. Tapping this text dismisses the sheet.
            Text(
                text = cancelStr,
                modifier = Modifier
                    .weight(1f)
                    .clearAndSetSemantics {
                        this.contentDescription = contentDesc
                    }
                    .clickable { dismiss() },
                color = colorResource(id = R.color.zm_v1_blue_C900),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
            )
            Text(
                text = stringResource(id = R.string.zm_meeting_tab_tool_record_893176),
                modifier = Modifier
                    .semantics { heading() }
                    .weight(1f),
                color = colorResource(id = R.color.zm_v2_txt_primary),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            Spacer(
                modifier = Modifier
                    .weight(1f),
            )
        }
    }

    /**
     * Draws one selectable card with an optional label above it. The card row is the only
     * accessibility node, because every child clears its own semantics.
     */
    @Composable
    private fun EventItemView(
        item: ZmRecordEventsItem,
        hasLabel: Boolean,
        labelName: String,
    ) {
        // Only the new-recording entry passes hasLabel = true. The label is hidden from
        // accessibility, so it is not read twice.
        if (hasLabel) {
            Text(
                text = labelName,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .clearAndSetSemantics { },
                color = colorResource(R.color.zm_v2_txt_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Time details appear only when both the start time and the time state are non-empty. If
        // either one is missing, both are hidden.
        val hasTimeInfo =
            !StringUtils.isEmptyOrNull(item.eventsStartTime) && !StringUtils.isEmptyOrNull(item.eventsTimeState)
        val contentDescription: String
        val eventsSelectState = if (item.eventsSelectState) {
            stringResource(id = R.string.zm_accessibility_icon_item_selected_19247)
        } else {
            stringResource(id = R.string.zm_accessibility_icon_item_unselected_151495)
        }
        // The text is joined with commas. Without time info it reads selected-state, name,
        // position; with time info it reads selected-state, name, start time, time state,
        // position.
        contentDescription = if (!hasTimeInfo) {
            "${eventsSelectState}, ${item.eventsName}, ${item.lastDes}"
        } else {
            "${eventsSelectState}, ${item.eventsName}, ${item.eventsStartTime}, ${item.eventsTimeState}, ${item.lastDes}"
        }
        // Modifiers apply in order, so the 12dp horizontal padding comes before clickable, border
        // and background. That leaves the margin outside both the tap area and the drawn card. The
        // border and the fill share the same 16dp rounded shape.
        Row(
            modifier = Modifier
                .clearAndSetSemantics {
                    this.contentDescription = contentDescription
                }
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .heightIn(min = 72.dp)
                .clickable {
                    item.onEventsClick()
                }
                .border(
                    BorderStroke(
                        1.dp,
                        if (item.eventsSelectState) {
                            colorResource(R.color.zm_v1_blue_B400_alpha60)
                        } else {
                            colorResource(R.color.zm_v1_gray_800)
                        }
                    ),
                    RoundedCornerShape(16.dp)
                )
                .background(
                    color = if (item.eventsSelectState) {
                        colorResource(R.color.zm_schedule_meeting_active_background_color)
                    } else {
                        Color.Transparent
                    },
                    shape = RoundedCornerShape(16.dp)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button's own semantics are cleared, and its tap calls the same handler as
            // the row, so both routes select the same entry.
            ZMPrismRadioButton(
                modifier = Modifier.clearAndSetSemantics { },
                selected = item.eventsSelectState,
                onClick = { item.onEventsClick() }
            )
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // When time info follows, the bottom padding is 0 because the 4dp spacer, the 40dp
                // row and the 12dp spacer below supply the gap.
                Text(
                    text = item.eventsName,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 12.dp, end = 12.dp, bottom = if (hasTimeInfo) 0.dp else 12.dp)
                        .clearAndSetSemantics { },
                    color = colorResource(R.color.zm_v2_txt_primary),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                )
                if (hasTimeInfo) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = Modifier
                            .height(40.dp)
                            .clearAndSetSemantics { },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = item.eventsStartTime,
                            color = colorResource(R.color.zm_v2_txt_primary),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Draws the time state as a red rounded pill, with its border and fill
                        // both using a 12dp radius.
                        Text(
                            text = item.eventsTimeState,
                            modifier = Modifier
                                .border(BorderStroke(1.dp, colorResource(R.color.zm_v1_red_B100)), RoundedCornerShape(12.dp))
                                .background(colorResource(R.color.zm_v1_red_B700), RoundedCornerShape(12.dp))
                                .padding(4.dp),
                            color = colorResource(R.color.zm_v1_red_B500),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * 中文注释：开始录制按钮点击处理，启动新录制或所选事件的录制。
     * English: Handle the start button click to start a new recording or one for the selected event.
     */
    private fun clickStart() {
        // A detached fragment has no activity to start from, so the click is ignored.
        if (context == null) return
        LogHelper.log(
            TAG,
            ",onClickStart==" + selectItemEventId.value + ",isNewRecordSelect==" + isNewRecordSelect.value,
            *arrayOfNulls(0)
        )
        // The new-recording path passes an empty id, and the event path passes selectItemEventId.
        // Each path sends its own telemetry code before starting. The second argument is the same
        // in both calls.
        if (isNewRecordSelect.value) {
            TelemetryHelper.getInstance()
                .sendClientInteractV2(277, 64, 136, 149, 1)
            VoiceRecorderMeetingHelper.startVoiceRecorderMeeting(activity, 1, "")
        } else {
            TelemetryHelper.getInstance()
                .sendClientInteractV2(276, 64, 136, 149, 1)
            VoiceRecorderMeetingHelper.startVoiceRecorderMeeting(activity, 1, selectItemEventId.value)
        }
    }

    /**
     * 中文注释：选择事件或新建录制，并同步选中状态以更新列表展示。
     * English: Select an event or new recording and update selection states for list display.
     */
    private fun selectItem(eventId: String?) {
        // A null or empty id means the trailing new-recording entry was tapped.
        if (StringUtils.isEmptyOrNull(eventId)) {
            // This only flips false to true, so a repeated tap leaves the entry selected instead
            // of toggling it off.
            if (!isNewRecordSelect.value) {
                isNewRecordSelect.value = !isNewRecordSelect.value
            }
            // Every event is deselected by replacing each element with a copy. A write through the
            // list index is what makes the snapshot list notice the change.
            for (index in eventsList.indices) {
                eventsList[index] = eventsList[index].copy(
                    eventsSelectState = false,
                )
            }
            selectItemEventId.value = ""
        } else {
            // Only events whose id equals eventId are flagged. If several events share an id, all
            // of them show as selected.
            for (index in eventsList.indices) {
                eventsList[index] = eventsList[index].copy(
                    eventsSelectState = eventsList[index].eventsId == eventId,
                )
            }
            // Clearing the new-recording flag keeps the two kinds of selection exclusive.
            // clickStart would otherwise ignore the chosen event.
            isNewRecordSelect.value = false
            selectItemEventId.value = eventId
        }
        LogHelper.log(
            TAG,
            ",selectItemEventId==" + selectItemEventId.value + ",isNewRecordSelect==" + isNewRecordSelect.value,
            *arrayOfNulls(0)
        )
    }

    companion object {
        private const val TAG = "ZmSelectRecordFragment"

        /**
         * 中文注释：显示选择录制事件底部弹窗。
         * English: Show the bottom sheet for selecting recording events.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, list: ArrayList<ZmRecordEventsItem>) {
            // The key must match the one onCreate reads, or the sheet opens with an empty list and
            // dismisses itself.
            val bundle = Bundle()
            bundle.putParcelableArrayList("EVENTS_ITEM", list)
            val fragment = ZmSelectRecordFragment()
            fragment.arguments = bundle
            // showNow commits the transaction immediately, so the fragment is added by the time
            // show returns. It uses TAG as the fragment tag.
            fragment.showNow(fragmentManager, TAG)
        }
    }
}
