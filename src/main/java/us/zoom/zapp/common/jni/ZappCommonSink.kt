/*
 * Bridges native events to a ZappCommonCallback: each sink owns one native object, whose pointer
 * ZappCommonJni hands to native calls, and forwards listener calls to callback methods. It also
 * tracks bound webview guids for native teardown.
 */
package us.zoom.zapp.common.jni

import org.json.JSONException
import us.zoom.core.helper.LogHelper

class ZappCommonSink(val callback: ZappCommonCallback) : ZappCommonListener {

    /**
     * bindWebview keeps this free of duplicates; it is replaced with new arrays, never edited in
     * place.
     */
    private var unifyWebviewIds: Array<String> = emptyArray()

    /**
     * Created before the init block, so setSink publishes a sink whose native object already
     * exists.
     */
    val nativePtr: Long = nativeInit()

    init {
        callback.setSink(this)
    }

    override fun OnProductTokenExpired(code: Int) {
        callback.onCode(code)
    }

    override fun onOpenApp(unifyWebViewId: String, bytes: ByteArray) {
        LogHelper.e(TAG, "onOpenApp: unifyWebViewId:$unifyWebViewId this:$this")
        callback.onData(unifyWebViewId, bytes)
    }

    @Throws(JSONException::class)
    override fun GetExtraRequestHeaderMap(webviewGuid: String): Array<String> {
        val map = callback.getHeaders(webviewGuid)
        // Flattens entries into alternating keys and values, for example {a=1, b=2} becomes [a, 1,
        // b, 2].
        val result = map.flatMap {
            listOf(it.key, it.value)
        }.toTypedArray()
        LogHelper.e(TAG, "GetExtraRequestHeaderMap: ${result.contentToString()}")
        return result
    }

    override fun IsAllowNavigate(webviewGuid: String, url: String): Boolean {
        return callback.onCommand(webviewGuid, url)
    }

    override fun OnChatAppStatusChange(webviewGuid: String, status: Int) {
        callback.onValue(webviewGuid, status)
    }

    override fun OnCheckHasSound(webviewGuid: String, hasSound: Boolean) {}

    fun bindWebview(guid: String) {
        if (unifyWebviewIds.contains(guid)) {
            return
        }
        unifyWebviewIds = if (unifyWebviewIds.isEmpty()) {
            arrayOf(guid)
        } else {
            unifyWebviewIds.copyOf() + guid
        }
    }

    fun unbindWebview(guid: String) {
        if (!unifyWebviewIds.contains(guid)) {
            return
        }
        if (unifyWebviewIds.size == 1) {
            unifyWebviewIds = emptyArray()
        } else {
            unifyWebviewIds = unifyWebviewIds.toMutableList().run {
                remove(guid)
                toTypedArray()
            }
        }
    }

    /**
     * Hands the still-bound guids to native teardown, then clears them; nativePtr keeps its value.
     */
    fun destroy() {
        nativeUnInit(nativePtr, unifyWebviewIds)
        unifyWebviewIds = emptyArray()
    }

    private external fun nativeInit(): Long

    private external fun nativeUnInit(nativePtr: Long, webViewIds: Array<String>)

    companion object {
        private const val TAG = "ZappCommonSink"
    }
}
