package us.zoom.zmsg.sessionaction

/**
 * One emitted session action and the value that came with it.
 */
class SessionActionEvent<T>(private val data: T?) {
    fun value(): T? = data
}
