/*
 * Keeps an insertion-ordered set of video preview listeners and runs a given action on each.
 * ZmVideoPreviewInterface goes through it to fan out every preview callback.
 */
package us.zoom.component.features.joinflow.videopreview.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewListener

class VideoPreviewSinkDispatcher(private val scope: CoroutineScope){
    companion object {
        private const val IS_DEBUG = false
        private const val TAG = "ZmVideoPreviewSinkDispatcher"
    }

    private val listeners: MutableSet<JoinFlowVideoPreviewListener> = LinkedHashSet()

    fun forEachListener(action: (JoinFlowVideoPreviewListener) -> Unit) {
        // Iterate over a copy of the listeners
        for (l in listeners.toList()) {
            action(l)
        }
    }

    fun removeListener(listener: JoinFlowVideoPreviewListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: JoinFlowVideoPreviewListener) {
        listeners.add(listener)
    }
}
