package com.belrozo.videobox.I420.intent

/**
 * The intents of the I420 sender: what changed for the local video's alpha mask.
 */
sealed class I420Intent : II420Intent {
    /**
     * Prints, for example, "[I420Intent] StatusChanged".
     */
    override fun toString(): String {
        return "[I420Intent] ${javaClass.simpleName}"
    }

    /** The state the alpha mask depends on (wallpaper, own video) changed: it is read again. */
    object StatusChanged : I420Intent()
}
