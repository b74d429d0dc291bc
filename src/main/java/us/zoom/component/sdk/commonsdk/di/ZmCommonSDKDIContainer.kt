/*
 * Supplies the common SDK's shared objects. The application context is read from
 * CommonSdkManager.INSTANCE on every access, while the main-thread scope and the controls
 * container are each built lazily once and then reused.
 */
package us.zoom.component.sdk.commonsdk.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.sdk.commonsdk.CommonSdkManager
import us.zoom.component.sdk.commonsdk.api.container.ControlsContainerApi

class ZmCommonSDKDIContainer {

    companion object {
        private const val logTag = "ZmCommonSDKDIContainer"
    }

    val appContext: Context
        get() = CommonSdkManager.INSTANCE.appContext

    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    /**
     * The first read also creates mainScope, because the container's constructor takes it.
     */
    val controlsContainer: ControlsContainerApi by lazy { ZmControlsContainer(appContext, mainScope) }

}
