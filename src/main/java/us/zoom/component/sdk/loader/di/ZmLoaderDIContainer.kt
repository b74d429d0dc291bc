/*
 * Supplies loader dependencies: the application context is read from LoaderMgr.INSTANCE on every
 * access, while a main-thread coroutine scope and a ZmMainboardNative typed as LoaderApi are each
 * created lazily once.
 */
package us.zoom.component.sdk.loader.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.component.sdk.loader.LoaderMgr
import us.zoom.component.sdk.loader.api.LoaderApi
import us.zoom.component.sdk.loader.jni.ZmMainboardNative

class ZmLoaderDIContainer {

    companion object {
        private const val logTag = "ZmLoaderDIContainer"
    }

    val appContext: Context get() = LoaderMgr.INSTANCE.appContext

    val mainScope: CoroutineScope by lazy {
        MainScope()
    }

    val mainboardNative: LoaderApi by lazy {
        ZmMainboardNative()
    }

}
