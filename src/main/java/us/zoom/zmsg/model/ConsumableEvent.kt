package us.zoom.zmsg.model

/**
 * A value handed to whoever takes it first: getContentIfNotHandled gives it once, then null.
 */
class ConsumableEvent<T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
