// Stand-in for the native phone engine's emergency service sink (IEmergencyServiceListenerUI): the
// engine reports changes of the device's emergency address and nomadic location to the listeners
// kept here; without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.interfaces.IListener
import us.zoom.zphone.server.ISIPBaseListenerUI

class IEmergencyServiceListenerUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        private val sink by lazy { IEmergencyServiceListenerUI() }

        @JvmStatic
        fun getInstance(): IEmergencyServiceListenerUI = sink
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

    /** A listener that handles only the events it overrides. */
    open class SimpleEmergencyServiceListener : IListener {
        /** The emergency address the service holds for this device changed. */
        open fun onEmergencyInfoUpdated(
            emergencyInfo: PhoneProtos.CmmSIPCallEmergencyInfo?,
            addrDetailProto: PhoneProtos.CmmSIPCallAddressDetailProto?
        ) {}

        /** The device's nomadic location changed, and whether emergency calling is on. */
        open fun onNomadicLocationUpdated(
            isEmergencyCallingOn: Boolean,
            curNomadicLoc: PhoneProtos.CmmSIPCallNomadicLocation?
        ) {}
    }

    fun onEmergencyInfoUpdated(
        emergencyInfo: PhoneProtos.CmmSIPCallEmergencyInfo?,
        addrDetailProto: PhoneProtos.CmmSIPCallAddressDetailProto?
    ) {
        mListenerList.all.filterIsInstance<SimpleEmergencyServiceListener>()
            .forEach { it.onEmergencyInfoUpdated(emergencyInfo, addrDetailProto) }
    }

    fun onNomadicLocationUpdated(isEmergencyCallingOn: Boolean, curNomadicLoc: PhoneProtos.CmmSIPCallNomadicLocation?) {
        mListenerList.all.filterIsInstance<SimpleEmergencyServiceListener>()
            .forEach { it.onNomadicLocationUpdated(isEmergencyCallingOn, curNomadicLoc) }
    }
}
