/*
 * Hands out a web service provider backed by ZmWebServiceNative, which is created on the first
 * getWebService call.
 */
package us.zoom.component.sdk.commonsdk.scene.webservice

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceController
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider
import us.zoom.component.sdk.commonsdk.jni.ZmWebServiceNative

class ZmWebServiceCtrl(
    private val appContext: Context,
    private val mainScope: CoroutineScope
) : WebServiceController {

    companion object {
        private const val logTag = "ZmWebServiceCtrl"
    }

    /**
     * Kotlin's default synchronized lazy means concurrent first calls still build only one native
     * instance, which every later call shares.
     */
    private val webServiceNative = lazy { ZmWebServiceNative() }

    override fun getWebService(): WebServiceProvider {
        return webServiceNative.value
    }
}
