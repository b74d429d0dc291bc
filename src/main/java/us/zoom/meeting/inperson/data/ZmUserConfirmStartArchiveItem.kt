/*
 * Holds a title and description text pair, both empty unless given.
 */
package us.zoom.meeting.inperson.data

data class ZmUserConfirmStartArchiveItem(
    val title: String = "",
    val description: String = ""
)
