/*
 * Implements RenderApi by exposing two native render objects, one for video and one for share.
 * Each is created lazily and is typed to callers only by the interface its getter declares.
 */
package us.zoom.component.sdk.meetingsdk.scene.render

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.render.ExtendedRenderer
import us.zoom.component.sdk.meetingsdk.api.render.RenderApi
import us.zoom.component.sdk.meetingsdk.api.render.ShareRenderNative
import us.zoom.component.sdk.meetingsdk.jni.render.ZmShareRenderNative
import us.zoom.component.sdk.meetingsdk.jni.render.ZmVideoRenderNative

internal class ZmRenderCtrl(private val context: Context,private val scope: CoroutineScope) :
    RenderApi {
    /**
     * Each lazy holder builds its object on first request, independently of the other holder, and
     * then keeps returning that instance.
     */
    private val videoRenderNative by lazy { ZmVideoRenderNative() }
    private val shareRenderNative by lazy { ZmShareRenderNative() }

    override fun getShareRender(): ShareRenderNative = shareRenderNative

    override fun getVideoRender(): ExtendedRenderer = videoRenderNative

    companion object {
        private const val TAG = "ZmRenderCtrl"
    }


}
