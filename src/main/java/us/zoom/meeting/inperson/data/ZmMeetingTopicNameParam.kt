/*
 * Immutable flags for showing name and password fields, plus the name, defaulting to off and
 * empty.
 */
package us.zoom.meeting.inperson.data

data class ZmMeetingTopicNameParam(
    val isPrevPwdWrong: Boolean = false,
    val isShowName: Boolean = false,
    val isShowPwd: Boolean = false,
    val name: String = ""
)
