/*
 * Represents which toolbar to show as a sealed set of immutable states: a recording control bar, a
 * three-button layout, a floating panel with a pause button, a mini bar with a click callback, or
 * no bar at all.
 */
package us.zoom.meeting.inperson.data

import androidx.annotation.StringRes

/**
 * Sealed, so a when over ToolbarItem must cover all five subclasses.
 */
sealed class ToolbarItem {
    data class RecordingItem(
        val item: ZmRecoringControlBarItem
    ) : ToolbarItem()

    /**
     * Only leftItem may be left out; centerItem and rightItem must always be passed.
     */
    data class DefaultItem(
        val isRecordingInProgress: Boolean,
        val leftItem: ZmToolbarBtnItem? = null,
        val centerItem: ZmToolbarBtnItem,
        val rightItem: ZmToolbarBtnItem
    ) : ToolbarItem()

    /**
     * Only des and pause have no default, so the other fields start off, empty or zero.
     */
    data class FloatingItem(
        val isRecordingOn: Boolean = false,
        val eventName: String = "",
        val time: Long = 0L,
        val showAnimation: Boolean = true,
        val listData: List<Int> = listOf(),
        @get:StringRes
        val des: Int,
        val pause: ZmToolbarBtnItem,
    ) : ToolbarItem()

    data class MiniItem(
        val pause: ZmToolbarBtnItem,
        val onBarClick: () -> Unit
    ) : ToolbarItem()

    /** No bottom bar. */
    object EmptyItem : ToolbarItem()
}
