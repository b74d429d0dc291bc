package us.zoom.component.features.driver.di

import android.content.Context
import kotlinx.coroutines.MainScope
import us.zoom.component.features.driver.DriverManager

/**
 * The context is not stored here; every access reads it again from DriverManager.
 */
class ZmDriverDIContainer {

    companion object {
        private const val TAG = "ZmSpeakerDIContainer"
    }

    // This is a lazy initialized CoroutineScope to make sure all coroutines run on the Main thread.
    val mainScope by lazy { MainScope() }

    // Get the application context
    val context: Context
        get() = DriverManager.INSTANCE.getAppContext()
}
