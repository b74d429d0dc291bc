package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import unnamed.SemanticsReceiver

/**
 * Passed where a semantics block is required but nothing is to be set.
 */
object RecreatePanelNoOp : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        // No semantics are set.
    }
}
