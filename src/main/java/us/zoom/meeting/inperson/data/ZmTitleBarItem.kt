/*
 * Holds a title bar's text plus its back and more click callbacks.
 */
package us.zoom.meeting.inperson.data

data class ZmTitleBarItem(
    val title: String = "",
    val onBackClicked: () -> Unit = {},
    val onMoreClicked: () -> Unit = {}
)
