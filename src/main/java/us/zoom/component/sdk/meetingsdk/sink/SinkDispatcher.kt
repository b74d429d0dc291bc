/*
 * Keeps a set of observers and runs a callback on each of them. Callers register with observe and
 * remove with unobserve, and dispatchToObservers invokes the given function on every registered
 * observer. Dispatch is expected on the main thread. A call from another thread is reported but
 * still goes ahead.
 */
package us.zoom.component.sdk.meetingsdk.sink

import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.ErrorReporter

internal class SinkDispatcher<T>(val name: String = "") : ObservableSink<T> {

    companion object {
        private const val TAG = "ZmSinkDispatcher"
        private val DEBUG_ENABLED:Boolean = false
    }

    /**
     * Because this is a set, adding the same observer twice keeps one entry, so it is notified
     * once per dispatch.
     */
    private val observers = mutableSetOf<T>()

    override fun dispatchToObservers(function: T.() -> Unit) {
        // This check only reports the wrong thread; it does not stop the dispatch.
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("a: sinks must be daspatched on the main thread")
        }
        try {
            // Iterate over a copy so observers may (un)register while being notified
            val snapshot = observers.toList()

            // If one observer throws, the observers after it in the snapshot are skipped for this
            // dispatch. The exception goes to the default handler, or is dropped when none is set.
            snapshot.forEach(function)
        } catch (exception: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), exception)
        }
    }

    override fun observe(o: T) {
        // The before and after sizes show whether anything changed. For a duplicate observer the
        // log reads, for example, 2 to 2.
        val sizeBefore = observers.size
        observers += o
        val sizeAfter = observers.size
        LogHelper.log(TAG, name + ": observe called, size changes from " + sizeBefore + " to " + sizeAfter + ", observer=" + o);
    }

    override fun unobserve(o: T) {
        val sizeBefore = observers.size
        observers -= o
        val sizeAfter = observers.size
        LogHelper.log(TAG, name + ": unobserve called, size changes from " + sizeBefore + " to " + sizeAfter + ", observer=" + o);
    }
}
