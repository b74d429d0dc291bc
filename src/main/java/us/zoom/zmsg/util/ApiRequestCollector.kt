package us.zoom.zmsg.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * One step of a request that loads a list page by page. loadType tells the page asked for: a
 * reload from the start or the next page (the view model's numbers).
 */
sealed class ApiRequestState<out T>(val loadType: Int) {
    /** The request is sent and its answer awaited. */
    class Loading(loadType: Int) : ApiRequestState<Nothing>(loadType)

    /** The answer came. */
    class Success<out T>(val data: T?, loadType: Int) : ApiRequestState<T>(loadType)

    /** The request could not be made or failed. */
    class Error(val code: Int, val message: String?, val throwable: Throwable?, loadType: Int) :
        ApiRequestState<Nothing>(loadType)

    /** A newer request took the place of this one before its answer came. */
    class Cancel(loadType: Int) : ApiRequestState<Nothing>(loadType)
}

/** The screen's handlers of a request's steps; each does nothing until set. */
class ApiRequestCallbacks<T> {
    private var loading: (Int) -> Unit = {}
    private var error: (Int, String?, Throwable?) -> Unit = { _, _, _ -> }
    private var success: (T?, Int) -> Unit = { _, _ -> }
    private var finish: () -> Unit = {}
    private var complete: () -> Unit = {}
    private var cancel: () -> Unit = {}

    fun onLoading(block: (Int) -> Unit) { loading = block }
    fun onError(block: (Int, String?, Throwable?) -> Unit) { error = block }
    fun onSuccess(block: (T?, Int) -> Unit) { success = block }
    fun onFinish(block: () -> Unit) { finish = block }
    fun onComplete(block: () -> Unit) { complete = block }
    fun onCancel(block: () -> Unit) { cancel = block }

    /** A success or an error runs its handler, then onFinish, then onComplete. */
    fun dispatch(state: ApiRequestState<T>) {
        when (state) {
            is ApiRequestState.Loading -> loading(state.loadType)
            is ApiRequestState.Cancel -> cancel()
            is ApiRequestState.Success -> {
                success(state.data, state.loadType)
                finish()
                complete()
            }
            is ApiRequestState.Error -> {
                error(state.code, state.message, state.throwable)
                finish()
                complete()
            }
        }
    }
}

/**
 * Hands each step of the flow's requests to the handlers block sets, while owner lives (the
 * collection ends when owner is destroyed).
 */
fun <T> Flow<ApiRequestState<T>>.collectApiRequest(
    owner: LifecycleOwner,
    block: (ApiRequestCallbacks<T>) -> Unit,
) {
    val callbacks = ApiRequestCallbacks<T>().also(block)
    owner.lifecycleScope.launch { collect { callbacks.dispatch(it) } }
}
