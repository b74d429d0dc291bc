package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AvatarItem

/**
 * A null callback keeps collection running, but each value is dropped.
 */
internal class VoicemailAddObserver(private val onVoicemailAdd: ((AvatarItem) -> Unit)?) :
    FlowCollector<AvatarItem> {
    override suspend fun emit(value: AvatarItem) {
        onVoicemailAdd?.invoke(value)
    }
}
