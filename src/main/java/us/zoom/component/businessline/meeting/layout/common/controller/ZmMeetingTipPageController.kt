/*
 * Keeps the tips shown at the top and bottom of a meeting page, driven by tip events observed once
 * onPrepare runs. Each side keeps a full mutable list, and its state flow publishes only the last
 * three entries. When an auto-hiding tip newly enters that visible window, it gets a delayed job
 * that removes it, tracked by tip id so it can be cancelled. Showing or removing a tip republishes
 * the window of the side it touched. Dismiss events and onClear empty both sides and cancel all
 * pending jobs.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingStateProvider
import us.zoom.component.businessline.meeting.events.TipEvent
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.businessline.meeting.layout.common.ui.MeetingTipsState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmMeetingTipPageController(
    private val meetingApi: MeetingStateProvider,
    private val meetingSdkApi: MeetingSdkApi,
    private val meetingEventsApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    private val topTipsState = MutableStateFlow<List<MeetingTipsState>>(emptyList())
    val topTipsFlow: StateFlow<List<MeetingTipsState>> = topTipsState

    private val bottomTipsState = MutableStateFlow<List<MeetingTipsState>>(emptyList())
    val bottomTipsFlow: StateFlow<List<MeetingTipsState>> = bottomTipsState

    private val topTips = mutableListOf<MeetingTipsState>()
    private val bottomTips = mutableListOf<MeetingTipsState>()

    /**
     * Pending auto-hide jobs keyed by tip id; scheduling a new job for an id cancels the previous
     * one first, so each id has at most one live entry.
     */
    private val autoHideJobs = mutableMapOf<String, Job>()

    override fun onPrepare() {
        super.onPrepare()
        listenToTipEvents()
    }

    /** The page goes with its screen: the tips shown on it go too, and do not show on the next screen's page. */
    override fun onClear() {
        super.onClear()
        clearTips()
    }

    private fun clearTips() {
        topTips.clear()
        // Publishing takeLast(3) of the emptied list pushes an empty window to collectors.
        topTipsState.value = topTips.takeLast(3)

        bottomTips.clear()
        bottomTipsState.value = bottomTips.takeLast(3)

        // Also cancel all autoHide jobs
        autoHideJobs.values.forEach { it.cancel() }
        autoHideJobs.clear()
    }

    private fun listenToTipEvents() {
        // Events are handled in clearScope, the same scope that runs the auto-hide jobs; a text
        // tip event removes the tip whose id equals its text.
        meetingEventsApi.launchObserver(clearScope) { event ->
            when (event) {
                is TipEvent.DismissAllTipEvent -> clearTips()
                is TipEvent.LayoutTipEvent -> showTip(tip = event.layoutData)
                is TipEvent.TextTipEvent -> removeMeetingTip(tipId = event.text)
            }
        }
    }

    private fun showTip(tip: MeetingTip) {
        // A tip without a position goes to the bottom; a position other than TOP or BOTTOM reaches
        // the empty branch below and is never shown.
        val position = tip.position ?: MeetingTipsPosition.BOTTOM
        var tipState = MeetingTipsState(
            id = tip.tipId.toString(),
            message = tip.message,
            position = position,
            imageData = tip.imageData,
            userNameForImage = tip.userNameForImage,
            title = tip.title
        )
        // Of these branches, only the sticky tip sets autoHide to false; every other kind is
        // removed after its hide delay.
        when (tip) {
            is MeetingTip.MeetingBasicTip -> {
                tipState = tipState.copy(autoHide = true)
            }
            is MeetingTip.MeetingStickyTip -> {
                tipState = tipState.copy(
                    autoHide = false,
                    bottomClickableText = tip.bottomLabel,
                    onBottomClick = tip.bottomClick,
                    hasIconButton = true,
                    iconButtonRes = tip.buttonIcon,
                    iconButtonContentDescription = tip.buttonDescription,
                    onIconButtonClick = tip.buttonClick
                )
            }
            is MeetingTip.MeetingTipWithBottomClickText -> {
                tipState = tipState.copy(
                    autoHide = true,
                    bottomClickableText = tip.bottomLabel,
                    onBottomClick = tip.bottomClickHandler
                )
            }
            is MeetingTip.MeetingTipWithRightClickButton -> {
                tipState = tipState.copy(
                    autoHide = true,
                    iconButtonRes = tip.buttonIcon,
                    iconButtonContentDescription = tip.buttonLabel,
                    onIconButtonClick = tip.buttonClickHandler
                )
            }
            is MeetingTip.MeetingTipWithRightClickText -> {
                tipState = tipState.copy(
                    autoHide = true,
                    rightClickableText = tip.rightLabel,
                    onRightClick = tip.rightClickHandler
                )
            }
        }

        when (tipState.position) {
            MeetingTipsPosition.TOP -> {
                // Removing any tip with the same id first makes a repeated tip move to the end of
                // the list instead of being duplicated. Because the republished window no longer
                // holds that id, the re-added tip gets a fresh timer.
                removeMeetingTip(tipId = tipState.id)
                topTips.add(tipState)
                scheduleAutoHides(MeetingTipsPosition.TOP)
            }
            MeetingTipsPosition.BOTTOM -> {
                removeMeetingTip(tipId = tipState.id)
                bottomTips.add(tipState)
                scheduleAutoHides(MeetingTipsPosition.BOTTOM)
            }
            else -> {}
        }
    }

    fun removeMeetingTip(tipId: String) {
        val removedFromTop = topTips.removeAll { it.id == tipId }
        val removedFromBottom = bottomTips.removeAll { it.id == tipId }

        // Republishing after a removal can bring an older tip back into view. For example, with
        // bottom list A, B, C, D the window is B, C, D; removing D shows A, B, C, and A gets a new
        // timer if it auto-hides.
        if (removedFromTop) {
            scheduleAutoHides(MeetingTipsPosition.TOP)
        }
        if (removedFromBottom) {
            scheduleAutoHides(MeetingTipsPosition.BOTTOM)
        }

        if (removedFromTop || removedFromBottom) {
            // The removed id is no longer in either list, so the rescheduling above gives it no
            // new job; its pending one is cancelled here.
            autoHideJobs[tipId]?.cancel()
            autoHideJobs.remove(tipId)
        }
    }

    private fun scheduleAutoHides(position: MeetingTipsPosition) {
        val (stateFlow, list) = when (position) {
            MeetingTipsPosition.TOP -> topTipsState to topTips
            MeetingTipsPosition.BOTTOM -> bottomTipsState to bottomTips
            else -> return
        }

        // The window is captured before publishing so that only newly visible tips get timers.
        val previousVisible = stateFlow.value
        // At most the last three tips of a side are visible
        val newVisible = list.takeLast(3)
        stateFlow.value = newVisible

        for (tip in newVisible) {
            if (tip.autoHide) {
                val oldIds = previousVisible.map { it.id }
                // Tips that were already visible keep their running timer. A tip pushed out of the
                // window keeps its job, which still removes it when it fires.
                if (!oldIds.contains(tip.id)) { // Prevent duplicates
                    autoHideJobs[tip.id]?.cancel()
                    autoHideJobs[tip.id] = scheduleAutoHide(tip)
                }
            }
        }
    }

    /**
     * When the delay ends, the job removes the tip by id. If the tip was already removed,
     * removeAll finds nothing and no state changes.
     */
    private fun scheduleAutoHide(tip: MeetingTipsState) = clearScope.launch {
        delay(tip.hideDelayMillis)
        removeMeetingTip(tip.id)
    }

    companion object {
        private const val TAG = "ZmMeetingTipPageController"
    }
}
