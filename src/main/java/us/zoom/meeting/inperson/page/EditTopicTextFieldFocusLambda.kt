/*
 * Keyboard action handler for the edit-topic field that hides the software keyboard. With a null
 * controller it does nothing.
 */
package us.zoom.meeting.inperson.page

import unnamed.KeyboardActionReceiver
import unnamed.KeyboardControl
import unnamed.KeyboardControlImpl

public class EditTopicTextFieldFocusLambda(private val keyboardController: KeyboardControl?) : Function1<KeyboardActionReceiver, Unit> {
    override fun invoke(scope: KeyboardActionReceiver) {
        val controller = keyboardController
        if (controller != null) {
            (controller as KeyboardControlImpl).hide()
        }
    }
}
