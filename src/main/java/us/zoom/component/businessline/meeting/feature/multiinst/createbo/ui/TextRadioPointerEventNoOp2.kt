package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Stateless singleton that ignores every SemanticsPropertyReceiver it receives and returns nothing.
 */
internal object TextRadioPointerEventNoOp2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // no op
    }
}
