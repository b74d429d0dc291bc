/*
 * Sets a fixed content description on whatever semantics receiver it is invoked with, so the menu
 * item is announced by accessibility services.
 */
package us.zoom.meeting.inperson.page

import unnamed.SemanticsHelper
import unnamed.SemanticsReceiver

public class CompactZMMenuItemDescriptionLambda(private val contentDescription: String) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsHelper.setContentDescription(receiver, contentDescription)
    }
}
