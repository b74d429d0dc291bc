package us.zoom.zapp.data

import us.zoom.zapp.internal.jni.ZappSdkService

/**
 * Which app instance a page runs in: the one outside meetings (PT) or the one in a meeting (CONF).
 */
enum class ZappAppInst {
    PT_INST,
    CONF_INST;

    /** The engine's apps service of this instance. */
    fun sdkService(): ZappSdkService = ZappSdkService.getInstance(this)
}
