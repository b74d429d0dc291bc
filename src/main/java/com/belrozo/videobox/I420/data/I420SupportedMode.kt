/*
 * Sealed set of supported modes, with DefaultMode as the single case, printed by simple class
 * name.
 */
package com.belrozo.videobox.I420.data

sealed class I420SupportedMode {
    override fun toString(): String {
        return "[I420SupportedMode] ${javaClass.simpleName}"
    }

    object DefaultMode : I420SupportedMode()
}
