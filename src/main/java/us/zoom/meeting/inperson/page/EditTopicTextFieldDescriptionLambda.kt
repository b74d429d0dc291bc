/*
 * Sets a fixed content description on the semantics receiver it is invoked with, so the edit-topic
 * text field is announced by accessibility services.
 */
package us.zoom.meeting.inperson.page

import unnamed.SemanticsHelper
import unnamed.SemanticsReceiver

public class EditTopicTextFieldDescriptionLambda(private val contentDescriptionString: String) : Function1<SemanticsReceiver, Unit> {
    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsHelper.setContentDescription(receiver, contentDescriptionString)
    }
}
