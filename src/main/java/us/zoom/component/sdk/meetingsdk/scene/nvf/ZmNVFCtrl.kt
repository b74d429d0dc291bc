/*
 * Implements NvfApi by handing out one lazily created ZmNVFNative, which callers see only through
 * its FeedbackCallback type.
 */
package us.zoom.component.sdk.meetingsdk.scene.nvf

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.feedback.FeedbackCallback
import us.zoom.component.sdk.meetingsdk.api.feedback.NvfApi
import us.zoom.component.sdk.meetingsdk.jni.nvf.ZmNVFNative

internal class ZmNVFCtrl(private val context: Context,private val scope: CoroutineScope) :
    NvfApi {
    /**
     * The object is built on the first getNvfNative call, and every later call returns that same
     * instance.
     */
    private val nvfNative by lazy { ZmNVFNative() }

    override fun getNvfNative(): FeedbackCallback = nvfNative

    companion object {
        private const val TAG = "ZmNVFCtrl"
    }
}
