/*
 * Bundles an original name, empty by default, with a node key proto for a name-change dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

import com.belrozo.videobox.confapp.ConfAppProtos

data class ChangeNameParam(
    val oriName: String = "",
    val nodeKey: ConfAppProtos.UuiPListNodeKeyProto
) {
    override fun toString(): String {
        return "ChangeNameParam(oriName=$oriName, nodeKey=$nodeKey)"
    }
}
