package us.zoom.asyncview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Executors

/**
 * Inflates layouts on a background thread and hands each view to its callback on the main thread.
 * While a layout is inflated, its id is readable on the inflating thread, so the code the
 * inflation runs (view constructors) can queue main-thread work for when the view is used.
 */
class AsyncInflater(context: Context) {

    fun interface OnInflateFinishedListener {
        fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?)
    }

    /** The inflater views are made with; setContext rebinds it to another context. */
    var inflater: LayoutInflater = LayoutInflater.from(context)
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    /** A null context (no application context yet) keeps the current one. */
    fun setContext(context: Context?) {
        if (context != null) {
            inflater = inflater.cloneInContext(context)
        }
    }

    /**
     * A layout that can't be inflated off the main thread is inflated on the main thread instead.
     */
    fun inflate(layoutId: Int, parent: ViewGroup?, callback: OnInflateFinishedListener) {
        val layoutInflater = inflater
        executor.execute {
            inflatingLayoutId.set(layoutId)
            var view: View? = null
            try {
                view = layoutInflater.inflate(layoutId, parent, false)
            } catch (e: RuntimeException) {
                view = null
            } finally {
                inflatingLayoutId.remove()
            }
            mainHandler.post {
                callback.onInflateFinished(view ?: layoutInflater.inflate(layoutId, parent, false), layoutId, parent)
            }
        }
    }

    companion object {
        private val inflatingLayoutId = ThreadLocal<Int>()

        /** The id of the layout being inflated on the calling thread; its value is null elsewhere. */
        @JvmStatic
        fun getInflatingLayoutId(): ThreadLocal<Int> = inflatingLayoutId
    }
}
