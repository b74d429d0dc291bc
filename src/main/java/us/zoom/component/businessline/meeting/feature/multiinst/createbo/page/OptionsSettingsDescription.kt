package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import unnamed.SemanticsHelper
import unnamed.SemanticsReceiver

/**
 * Applies the given description string to the receiver's semantics.
 */
class OptionsSettingsDescription(
    private val doneDes: String,
) : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsHelper.setDescription(receiver, doneDes)
    }
}
