/*
 * Empty semantics callback: applying it adds no accessibility properties to the node.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object MoveMainSessionEventNoOpB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No semantics are set.
    }
}
