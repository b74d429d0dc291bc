/*
 * Serves AicPlusApi by handing out one ZmAICPlusNative object as aicPlus, built on first access
 * and shared by later reads.
 */
package us.zoom.component.sdk.meetingsdk.scene.aicplus

import android.content.Context

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCplusApi
import us.zoom.component.sdk.meetingsdk.api.aicplus.AicPlusApi
import us.zoom.component.sdk.meetingsdk.jni.aicplus.ZmAICPlusNative

internal class ZmAICPlusCtrl(
    private val context: Context,
    private val scope: CoroutineScope,
) : AicPlusApi {

    companion object {
        private const val TAG = "IZmAICPlusCtrl"
    }

    /**
     * lazy's default synchronized mode keeps concurrent first reads to a single construction.
     */
    private val aicPlusNative = lazy {
        ZmAICPlusNative()
    }

    override val aicPlus: AiCplusApi
        get() = aicPlusNative.value
}
