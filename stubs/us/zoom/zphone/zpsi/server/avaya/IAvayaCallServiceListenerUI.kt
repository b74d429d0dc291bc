// Stand-in for the native phone engine's Avaya call service sink (IAvayaCallServiceListenerUI).
// The Avaya call service registers it with the engine, which reports the Avaya calls' events to
// it; without the engine the sink gets a local handle and keeps its listeners. In Avaya mode it
// is the PSI call service sink (IPSICallServiceListenerUI.instance). Kotlin, so that its static
// getInstance() may stand beside the base class's.
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class IAvayaCallServiceListenerUI : IPSICallServiceListenerUI() {

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IAvayaCallServiceListenerUI() }

        @JvmStatic
        fun getInstance(): IAvayaCallServiceListenerUI = lazyInstance
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(handle: Long)

    override fun nativeInit(): Long = nativeInitImpl()

    override fun nativeUninit() {
        if (initialized()) {
            val handle = mNativeHandler
            mNativeHandler = 0
            nativeUninitImpl(handle)
        }
    }
}
