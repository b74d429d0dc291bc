package us.zoom.android.spi.core

/**
 * Holds an optional logger and the global error handling policy.
 */
class ServiceBinding() {
    var logger: Logger2? = null
    var globalPolicy: ErrorHandler? = null

    /**
     * Omitting globalPolicy gives RethrowingErrorHandler; the no-arg constructor leaves it null.
     */
    @JvmOverloads
    constructor(logger: Logger2?, globalPolicy: ErrorHandler? = RethrowingErrorHandler.INSTANCE) : this() {
        this.logger = logger
        this.globalPolicy = globalPolicy
    }
}
