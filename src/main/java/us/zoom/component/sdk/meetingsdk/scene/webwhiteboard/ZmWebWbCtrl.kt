/*
 * Gives access to the web whiteboard feature by returning one native-backed object. The object is
 * built on the first call to webWhiteboard and then reused for every later call.
 */
package us.zoom.component.sdk.meetingsdk.scene.webwhiteboard

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardApi
import us.zoom.component.sdk.meetingsdk.api.webwhiteboard.WebWhiteboardApi2
import us.zoom.component.sdk.meetingsdk.jni.webwhiteboard.ZmWebWbNative

class ZmWebWbCtrl(
    private val context: Context,
    private val scope: CoroutineScope,
) : WebWhiteboardApi {

    companion object {
        private const val TAG = "ZmWebWbCtrl"
    }

    private val webWbNative by lazy {
        ZmWebWbNative()
    }

    override fun webWhiteboard(): WebWhiteboardApi2 {
        return webWbNative
    }
}
