/*
 * Implements ShareApi as a holder of six native share objects. Each is built lazily and handed out
 * through a getter that narrows it to a single share interface. The getters share no state and
 * need no call order. The first call to a getter creates its object, and every later call returns
 * that same instance.
 */
package us.zoom.component.sdk.meetingsdk.scene.share

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.share.ShareApi
import us.zoom.component.sdk.meetingsdk.api.share.ShareAttributes
import us.zoom.component.sdk.meetingsdk.api.share.ShareConfigMgr
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider
import us.zoom.component.sdk.meetingsdk.api.share.ShareStateListener
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatusProvider
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASSharePortMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareRenderMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareSourceMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmShareConfigMgrNative
import us.zoom.component.sdk.meetingsdk.jni.share.ZmShareMgrNative

internal class ZmShareCtrl(private val context: Context,private val scope: CoroutineScope) :
    ShareApi {
    /**
     * Kotlin's default lazy is synchronized, so even concurrent first calls create only one
     * instance per property.
     */
    private val asShareMgrNative by lazy { ZmASShareMgrNative() }
    private val asSharePortMgrNative by lazy { ZmASSharePortMgrNative() }
    private val asShareRenderMgrNative by lazy { ZmASShareRenderMgrNative() }
    private val asShareSourceMgrNative by lazy { ZmASShareSourceMgrNative() }
    private val shareMgrNative by lazy { ZmShareMgrNative() }
    private val shareConfigMgrNative by lazy { ZmShareConfigMgrNative() }

    /**
     * Getter names do not always match the interface they return; for example, getShareMgr returns
     * ShareStatusProvider. Go by the declared return type.
     */
    override fun getAsShareMgr(): ShareStateListener = asShareMgrNative

    override fun getAsSharePortMgr(): ShareController = asSharePortMgrNative

    override fun getShareMgr(): ShareStatusProvider = shareMgrNative

    override fun getAsShareRenderMgr(): ShareAttributes = asShareRenderMgrNative

    override fun getShareConfigMgr(): ShareConfigMgr = shareConfigMgrNative

    override fun getAsShareSourceMgr(): ShareDataProvider = asShareSourceMgrNative

    companion object {
        private const val TAG = "ZmShareCtrl"
    }


}
