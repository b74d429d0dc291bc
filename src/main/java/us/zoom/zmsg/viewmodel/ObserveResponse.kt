@file:JvmName("ObserveResponse")

package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** The callbacks of one load, as a page names them: it started, its value, its failure (code, message, error). */
class ResponseCallbacks<T> internal constructor(private val request: MMApiRequest<T>) {
    fun onLoading(block: () -> Unit) {
        request.setOnStart(block)
    }

    fun onSuccess(block: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        request.setOnSuccess { value: Any? -> block(value as T) }
    }

    fun onFailure(block: (Int?, String?, Throwable?) -> Unit) {
        request.setOnFailed { code: Any?, message: Any?, error: Any? -> block(code as Int?, message as String?, error as Throwable?) }
    }
}

/** Hears this data's load states while the owner is alive, through the callbacks block sets. */
fun <T> LiveData<DataState<T>>.observeResponse(owner: LifecycleOwner, block: (ResponseCallbacks<T>) -> Unit) {
    observeState(owner) { block(ResponseCallbacks(it)) }
}
