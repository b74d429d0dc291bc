package us.zoom.zmsg.list.unread

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The activity's list pages that are on screen now, by session id (or tab key): a page attaches
 * while its view exists, so the unread badges of those pages can be merged and shown.
 */
class MergedUnreadViewModel : ViewModel() {

    private val attached = MutableStateFlow<Set<String>>(emptySet())

    val unreadFlow: StateFlow<Set<String>> = attached

    fun attachSession(sessionId: String?) {
        if (sessionId != null) {
            attached.value = attached.value + sessionId
        }
    }

    fun detachSession(sessionId: String?) {
        if (sessionId != null) {
            attached.value = attached.value - sessionId
        }
    }
}
