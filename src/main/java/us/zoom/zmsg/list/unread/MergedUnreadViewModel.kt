package us.zoom.zmsg.list.unread

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The activity's list pages that are on screen now, by session id (or tab key), each with the
 * unread count it last told: a page attaches while its view exists, so the unread badges of those
 * pages can be merged and shown (the team chat tab bar shows each on its tab's chip).
 */
class MergedUnreadViewModel : ViewModel() {

    private val attached = MutableStateFlow<Map<String, Int>>(emptyMap())

    val unreadFlow: StateFlow<Map<String, Int>> = attached

    /** The page is on screen; it counts no unread until it tells its count. */
    fun attachSession(sessionId: String?) {
        if (sessionId != null && sessionId !in attached.value) {
            attached.value = attached.value + (sessionId to 0)
        }
    }

    fun detachSession(sessionId: String?) {
        if (sessionId != null) {
            attached.value = attached.value - sessionId
        }
    }

    /** An attached page's unread count; a page that is not attached is not shown. */
    fun updateUnreadCount(sessionId: String?, count: Int) {
        if (sessionId != null && sessionId in attached.value) {
            attached.value = attached.value + (sessionId to count)
        }
    }
}
