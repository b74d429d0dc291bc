/*
 * Keeps one close-event channel per web-view id, created lazily and only for ids the registry
 * knows. Senders send on a main-thread scope and observers collect the channel as a flow.
 */
package us.zoom.unite.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import us.zoom.unifywebview.UnifyWebViewFacade

object ZmUniteEventChannels {
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // <WebViewId, Close Event Channel>
    private val channels = mutableMapOf<String, Channel<Boolean>>()

    /**
     * Returns null for ids not in the registry. Otherwise it reuses the stored channel or stores a
     * new rendezvous channel.
     */
    private fun getOrCreateChannel(webViewId: String): Channel<Boolean>? {
        val webView = UnifyWebViewFacade.INSTANCE.getRegistry().findView(webViewId)
        if (webView == null) {
            return null
        }
        val channel = channels[webViewId] ?: Channel<Boolean>().apply {
            channels[webViewId] = this
        }
        return channel
    }

    fun observe(webViewId: String): Flow<Boolean>? {
        return getOrCreateChannel(webViewId = webViewId)?.receiveAsFlow()
    }

    /**
     * A later observe or send creates a fresh channel for this id.
     */
    fun removeChannel(webViewId: String) {
        channels.remove(webViewId)
    }

    /**
     * The default Channel has no buffer, so each send suspends until a collector receives it.
     * SupervisorJob keeps one failed send from cancelling the others.
     */
    fun sendCloseEvent(webViewId: String) {
        val channel = getOrCreateChannel(webViewId = webViewId)
        scope.launch {
            channel?.send(true)
        }
    }
}
