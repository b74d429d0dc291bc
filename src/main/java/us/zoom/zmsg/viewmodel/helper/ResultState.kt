package us.zoom.zmsg.viewmodel.helper

/**
 * Where a page's list request stands: under way, or done with its data.
 */
sealed class ResultState<out T> {

    class Loading<out T> : ResultState<T>()

    class Success<out T>(val data: T) : ResultState<T>()
}
