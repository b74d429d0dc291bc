/*
 * Unit action that does nothing, for use wherever a callback with no arguments is required.
 */
package com.belrozo.videobox

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
