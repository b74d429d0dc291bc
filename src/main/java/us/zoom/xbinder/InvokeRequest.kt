/*
 * Describes one call by type, name and optional tag, plus arguments, extras, a result slot, a
 * ready flag and a timeout in milliseconds, all filled through chainable setters.
 */
package us.zoom.xbinder

open class InvokeRequest<T>(val type: Class<T>, val name: String, var tag: String? = null) {
    var args: Array<Any?>? = null
    var extra: Array<Any?>? = null
    var result: T? = null
    var ready = false
    var timeoutMs = 4

    /**
     * Each with* setter stores its value and returns this, so calls can be chained.
     */
    fun withArgs(args: Array<Any?>?): InvokeRequest<T> {
        this.args = args
        return this
    }

    fun withExtra(extra: Array<Any?>?): InvokeRequest<T> {
        this.extra = extra
        return this
    }

    fun withResult(result: T?): InvokeRequest<T> {
        this.result = result
        return this
    }

    fun withReady(ready: Boolean): InvokeRequest<T> {
        this.ready = ready
        return this
    }

    fun withTimeoutMs(timeoutMs: Int): InvokeRequest<T> {
        this.timeoutMs = timeoutMs
        return this
    }

    fun reset() {}
}
