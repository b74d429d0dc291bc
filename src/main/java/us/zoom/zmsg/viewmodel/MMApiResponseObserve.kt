@file:JvmName("MMApiResponseObserve")

package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

/**
 * observeState for Kotlin callers: the request's callbacks, set by block, hear this data's states
 * while the owner is alive.
 */
fun <T> LiveData<DataState<T>>.observeState(lifecycleOwner: LifecycleOwner, block: (MMApiRequest<T>) -> Unit) {
    MMApiResponseKt.observeState<T>(this, lifecycleOwner) { request ->
        @Suppress("UNCHECKED_CAST")
        block(request as MMApiRequest<T>)
    }
}
