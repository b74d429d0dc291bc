/*
 * Holds at most one T implementation that can be swapped at runtime. Callers go through
 * delegateToImpl, which runs their block only while an impl is injected.
 */
package us.zoom.component.sdk.meetingsdk.impl

import us.zoom.component.sdk.meetingsdk.api.impl.ApiImplementation
import us.zoom.core.helper.LogHelper

internal class ImplDelegate<T : Any>(
    val name: String = "",
) : ApiImplementation<T> {

    companion object {
        private const val TAG = "ZmImplDelegate"
    }

    /**
     * This is null until inject is called and becomes null again after uninject.
     */
    private var impl: T? = null

    // Errors thrown by the impl go to the default uncaught handler and yield null.
    override fun <R> delegateToImpl(function: T.() -> R): R? {
        return try {
            // When impl is null, run is skipped and the result is null without calling the block.
            impl?.run(function)
        } catch (th: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), th)
            null
        }
    }

    override fun inject(impl: T) {
        LogHelper.log(TAG, "$name: inject called, impl=$impl")
        // A second inject replaces the earlier impl.
        this.impl = impl
    }

    override fun uninject() {
        LogHelper.log(TAG, "$name: uninject called")
        this.impl = null
    }
}
