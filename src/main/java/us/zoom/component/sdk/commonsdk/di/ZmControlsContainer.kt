/*
 * Exposes a web service controller through ControlsContainerApi, building it from the given
 * context and scope on first access.
 */
package us.zoom.component.sdk.commonsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.commonsdk.api.container.ControlsContainerApi
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceController
import us.zoom.component.sdk.commonsdk.scene.webservice.ZmWebServiceCtrl

class ZmControlsContainer(
    appCtx: Context,
    mainScope: CoroutineScope,
) : ControlsContainerApi {
    companion object {
        private const val logTag = "ZmControlsContainer"
    }

    private val webserviceCtrl: Lazy<WebServiceController> = lazy {
        ZmWebServiceCtrl(appCtx, mainScope)
    }

    /**
     * The first read runs the lazy block, and every later read returns that same ZmWebServiceCtrl
     * instance.
     */
    override val webServiceCtrl: WebServiceController
        get() = webserviceCtrl.value

}
