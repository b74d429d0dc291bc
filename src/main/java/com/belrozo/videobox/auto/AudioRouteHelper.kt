/*
 * Forwards route requests from the app's audio routing to the telecom connection, each callback
 * mapping to a CallAudioState route. Requests apply only while the connection is active and only
 * until overrideCallAudioState is called. Nothing here resets the flag, so after that every
 * request is ignored for the life of this helper.
 */
package com.belrozo.videobox.auto

import android.telecom.CallAudioState
import android.telecom.Connection

import unnamed.AudioRouteListener

import us.zoom.core.helper.LogHelper

class AudioRouteHelper(private val call: CallConnection, private var overridden: Boolean = false) :
    AudioRouteListener {

    /**
     * One-way switch: once set, every later route callback becomes a no-op.
     */
    fun overrideCallAudioState() {
        overridden = true
    }

    override fun onSetEarpiece() {
        if (!overridden && isInCall) {
            LogHelper.e(TAG, "onSetEarpiece")
            call.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
        }
    }

    override fun onSetSpeakerPhoneOn() {
        if (!overridden && isInCall) {
            LogHelper.e(TAG, "onSetSpeakerPhoneOn")
            call.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
        }
    }

    override fun onSetWiredHeadset() {
        if (!overridden && isInCall) {
            LogHelper.e(TAG, "onSetWiredHeadset")
            call.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
        }
    }

    override fun onSetBluetoothDevice() {
        if (!overridden && isInCall) {
            LogHelper.e(TAG, "onSetBluetoothDevice")
            call.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
        }
    }

    override fun onSetEarpieceOrWired() {
        if (!overridden && isInCall) {
            LogHelper.e(TAG, "onSetEarpieceOrWired")
            // Passes the two route constants OR-ed together as a single value instead of picking
            // one of them.
            call.setAudioRoute(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_WIRED_HEADSET)
        }
    }

    /**
     * True only in STATE_ACTIVE, so a ringing, dialing or held connection makes every callback a
     * no-op.
     */
    val isInCall: Boolean
        get() = call != null && call.state == Connection.STATE_ACTIVE

    companion object {
        private const val TAG = "AudioRouteHelper"
    }
}
