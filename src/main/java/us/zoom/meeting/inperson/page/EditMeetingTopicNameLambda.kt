/*
 * Writes each new text-field value into nameState, and the confirm button later reads that value
 * as the topic to save.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.runtime.MutableState

public class EditMeetingTopicNameLambda(private val nameState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(newName: String) {
        nameState.value = newName
    }
}
