/*
 * Copies the connection's current telecom audio state into the app's current route manager. It
 * first reports the mask of supported routes, then sets the active route as a device id. It does
 * nothing after suppress(), or when the connection has no audio state.
 */
package com.belrozo.zauto.helper

import android.telecom.CallAudioState
import com.belrozo.zauto.CallConnection
import unnamed.AudioRouteManagerFactory
import us.zoom.core.helper.LogHelper

class AutoAudioStateHelper(
    private val service: CallConnection,
    private var suppress: Boolean = false
) {

    companion object {
        private const val TAG = "AutoAudioStateHelper"
    }

    fun applyCallAudioState() {
        if (suppress) {
            return
        }

        service.callAudioState?.let {
            // Logged at error level, the same as the route helper's callbacks.
            LogHelper.e(TAG, "state: %s", it.toString())
            AudioRouteManagerFactory.getInstance().getCurrentRouteManager().onDeviceChanged(it.supportedRouteMask)
            // Maps the telecom route to the app's own device type value.
            when (it.route) {
                // A route value outside these four branches matches nothing and leaves the
                // manager's device id unchanged.
                CallAudioState.ROUTE_BLUETOOTH -> AudioRouteManagerFactory.getInstance().getCurrentRouteManager().setCurrentCommunicationDeviceId(3)

                CallAudioState.ROUTE_EARPIECE -> AudioRouteManagerFactory.getInstance().getCurrentRouteManager().setCurrentCommunicationDeviceId(1)

                CallAudioState.ROUTE_SPEAKER -> AudioRouteManagerFactory.getInstance().getCurrentRouteManager().setCurrentCommunicationDeviceId(0)

                CallAudioState.ROUTE_WIRED_HEADSET -> AudioRouteManagerFactory.getInstance().getCurrentRouteManager().setCurrentCommunicationDeviceId(2)
            }
        }
    }

    fun suppress() {
        suppress = true
    }
}
