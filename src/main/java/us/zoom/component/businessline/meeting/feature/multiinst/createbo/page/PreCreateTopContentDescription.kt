/*
 * Semantics block that assigns the stored text as the node's content description for accessibility
 * services.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class PreCreateTopContentDescription(
    private val des: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = des
    }
}
