/*
 * Holds the single SIP-integration module listener, whose native side is attached to the shared
 * IModuleBaseListenerUI handle.
 */
package us.zoom.zphone.zpsi.server

import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

class ISIPIntegrationModuleListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "ISIPIntegrationModuleListenerUI"

        @JvmStatic
        val instance: ISIPIntegrationModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ISIPIntegrationModuleListenerUI() }
    }

    private external fun nativeInitImpl(handle: Long): Long
    private external fun nativeUninitImpl(handle: Long)

    /**
     * IModuleBaseListenerUI is initialized first if needed. If its init returns 0, this returns 0
     * and nativeInitImpl is never reached.
     */
    public override fun nativeInit(): Long {
        val instance = IModuleBaseListenerUI.instance
        if (!instance.initialized()) {
            val handle = instance.init()
            if (handle == 0L) {
                return 0;
            }
        }

        return nativeInitImpl(instance.mNativeHandler)
    }

    /**
     * Only an initialized listener is released, and its handle is then zeroed so that value is not
     * passed to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
