/*
 * Bridges a Flow of DataState into callbacks on an MMApiRequest, collected on a LifecycleOwner's
 * coroutine scope, and adds a helper that launches work on a fragment's view lifecycle scope.
 */
package us.zoom.zimmsg.teamchat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import us.zoom.zmsg.viewmodel.DataState
import us.zoom.zmsg.viewmodel.MMApiRequest

fun <T> Flow<DataState<T>>.observeState(lifecycleOwner: LifecycleOwner, callback: MMApiRequest<T>.() -> Unit) {
    val request = MMApiRequest<T>()
    // The callback runs before collection starts, so the handlers it sets are in place for the
    // first emitted state.
    request.callback()
    lifecycleOwner.lifecycle.coroutineScope.launch {
        this@observeState.collect {
            if (it.isSuccess) {
                val data = it.data
                // A success that carries null data goes to onEmpty, not onSuccess.
                if (data != null) {
                    request.onSuccess(data)
                } else {
                    request.onEmpty()
                }
            } else if (it.isError) {
                request.onFailed(-1, "", null)
            } else if (it.isLoading) {
                // Progress is forwarded only when it is a Float; other values are dropped.
                it.ifProgress { progress ->
                    if (progress is Float) {
                        request.onProgress(progress)
                    }
                }
            }
        }
    }
}


/**
 * Launches [action] in the coroutine scope of the fragment's view lifecycle.
 */
fun Fragment.launchOnLifecycleScope(action: suspend CoroutineScope.() -> Unit): Job {
    // Reads viewLifecycleOwner, so call this only while the fragment's view exists.
    return viewLifecycleOwner.lifecycle.coroutineScope.launch {
        action()
    }
}
