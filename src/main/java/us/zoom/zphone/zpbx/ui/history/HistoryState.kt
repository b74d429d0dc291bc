/*
 * Immutable holder for an expanded flag, a count and an optional title.
 */
package us.zoom.zphone.zpbx.ui.history

class HistoryState(private val expanded: Boolean, private val count: Int, private val title: String = "") {
    fun isExpanded() = expanded
    fun getTitle() = title
    fun getCount() = count
}
