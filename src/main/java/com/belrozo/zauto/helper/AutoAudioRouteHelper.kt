/*
 * Receives audio-route requests and forwards each one to the telecom connection as a
 * CallAudioState route. A request is applied only while the connection is active and the helper
 * has not been suppressed. Once suppressed, the helper ignores every later callback.
 */
package com.belrozo.zauto.helper

import android.telecom.CallAudioState
import android.telecom.Connection
import com.belrozo.zauto.CallConnection
import unnamed.AudioRouteListener
import us.zoom.core.helper.LogHelper

class AutoAudioRouteHelper(
    private val service: CallConnection,
    private var suppress: Boolean = false
) : AudioRouteListener {

    companion object {
        private const val TAG = "AutoAudioRouteHelper"
    }

    override fun onSetEarpieceOrWired() {
        if (!suppress && isCallActive()) {
            LogHelper.e(TAG, "onSetEarpieceOrWired")
            // Passes the bitwise OR of the earpiece and wired-headset constants as a single route
            // value.
            service.setAudioRoute(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_WIRED_HEADSET)
        }
    }

    override fun onSetWiredHeadset() {
        if (!suppress && isCallActive()) {
            LogHelper.e(TAG, "onSetWiredHeadset")
            service.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
        }
    }

    override fun onSetBluetoothDevice() {
        if (!suppress && isCallActive()) {
            LogHelper.e(TAG, "onSetBluetoothDevice")
            service.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
        }
    }

    override fun onSetSpeakerPhoneOn() {
        if (!suppress && isCallActive()) {
            LogHelper.e(TAG, "onSetSpeakerPhoneOn")
            service.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
        }
    }


    override fun onSetEarpiece() {
        if (!suppress && isCallActive()) {
            LogHelper.e(TAG, "onSetEarpiece")
            service.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
        }
    }

    /**
     * Requests that arrive while the connection is in any state other than STATE_ACTIVE are
     * dropped by every callback.
     */
    fun isCallActive() = service.state == Connection.STATE_ACTIVE

    /**
     * This is a one-way switch, because no method clears the flag.
     */
    fun suppress() {
        suppress = true
    }
}
