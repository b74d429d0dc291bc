/*
 * Unchecked exception that can carry a message, grouped here with errors the send flow expects.
 */
package us.zoom.zmsg.message.send.exception

/**
 * An expected error message.
 */
class ExpectedError : RuntimeException {
    constructor(message: String) : super(message)

    constructor() : super()

    companion object {
        private const val serialVersionUID: Long = -5207826011468783817L
    }

}
