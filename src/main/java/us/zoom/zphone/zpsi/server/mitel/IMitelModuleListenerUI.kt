package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * Has no callbacks of its own. It only links the native module listener to the base module
 * listener.
 */
class IMitelModuleListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelModuleListenerUI"

        // Process-wide singleton, created on first use.
        @JvmStatic
        val instance: IMitelModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMitelModuleListenerUI() }
    }

    private external fun nativeInitImpl(base: Long): Long
    private external fun nativeUninitImpl(handle: Long)

    override fun nativeInit(): Long {
        // The module listener is attached to the base module listener, which must be initialized first.
        val baseListenerUI: ISIPBaseListenerUI = IModuleBaseListenerUI.instance
        if (!baseListenerUI.initialized() && baseListenerUI.init() == 0L) {
            // Returning 0 when base init fails leaves this listener uninitialized.
            return 0L
        }
        return nativeInitImpl(baseListenerUI.mNativeHandler)
    }

    /**
     * Only this listener is released. The shared base listener stays initialized.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
