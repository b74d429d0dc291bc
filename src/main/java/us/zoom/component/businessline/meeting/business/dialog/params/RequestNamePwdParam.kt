/*
 * Flags whether the previous password was wrong and whether name and password fields should
 * appear, along with a name string.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class RequestNamePwdParam(
    val prevPwdWrong: Boolean = false,
    val showName: Boolean = false,
    val showPwd: Boolean = false,
    val name: String = ""
) {
    override fun toString(): String {
        // Labels the flags with an "is" prefix, so logged names differ from the property names.
        return "RequestNamePwdParam(isPrevPwdWrong=$prevPwdWrong, isShowName=$showName, isShowPwd=$showPwd, name=$name)"
    }
}
