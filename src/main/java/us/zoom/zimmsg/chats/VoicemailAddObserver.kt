/*
 * Passes each collected Triple, of any element types, to the optional callback, and drops values
 * when there is none.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Triple

internal class VoicemailAddObserver(private val onVoicemailAdd: ((Triple<*, *, *>) -> Unit)?) :
    FlowCollector<Triple<*, *, *>> {
    override suspend fun emit(value: Triple<*, *, *>) {
        onVoicemailAdd?.invoke(value)
    }
}
