package us.zoom.feature.videoeffects.utils

/**
 * Process-wide state shared by every EffectUtils: 0 idle, anything else busy (1 while an effect
 * that needs the user's facial biometric consent waits for it). reset() releases it to idle.
 */
class EffectUtilsRegistry private constructor() {

    @Volatile
    var state: Int = 0

    fun reset() {
        state = 0
    }

    companion object {
        @JvmStatic
        val instance = EffectUtilsRegistry()
    }
}
