/*
 * Links a telecom connection with the app's audio layer in both directions. updateCallAudioState
 * copies the connection's supported-route mask and current route into the current route manager.
 * setMuted drives the app's audio object: it stops audio to mute, or asks whether unmuting is
 * allowed before starting it. ignoreAudioState disables only the first path, and setMuted keeps
 * working.
 */
package com.belrozo.videobox.auto

import android.telecom.CallAudioState

import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper

import unnamed.AudioRouteManagerFactory
import unnamed.ListUtils

import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel
import us.zoom.core.helper.LogHelper

/**
 * The ignore flag can be preset through the constructor or set later; nothing here clears it.
 */
class AudioStateHelper(private val call: CallConnection, private var ignoreAudioState: Boolean = false) {
    fun ignoreAudioState() {
        ignoreAudioState = true
    }

    fun updateCallAudioState() {
        if (ignoreAudioState) {
            return
        }

        // With no audio state on the connection yet, the route manager is left untouched.
        val audioState = call.callAudioState
        if (audioState != null) {
            LogHelper.e(TAG, "state: %s", audioState.toString())
            // The mask is pushed even when the route below matches none of the four cases.
            AudioRouteManagerFactory.getInstance().currentRouteManager.updateSupportedRouteMask(audioState.supportedRouteMask)
            // Translate the telecom route into the route manager's own route id
            when (audioState.route) {
                // Any route other than these four leaves the manager's current route unchanged.
                CallAudioState.ROUTE_EARPIECE -> AudioRouteManagerFactory.getInstance()
                    .currentRouteManager.updateCurrentRoute(1)

                CallAudioState.ROUTE_BLUETOOTH -> AudioRouteManagerFactory.getInstance()
                    .currentRouteManager.updateCurrentRoute(3)

                CallAudioState.ROUTE_WIRED_HEADSET -> AudioRouteManagerFactory.getInstance()
                    .currentRouteManager.updateCurrentRoute(2)

                CallAudioState.ROUTE_SPEAKER -> AudioRouteManagerFactory.getInstance()
                    .currentRouteManager.updateCurrentRoute(0)
            }
        }
    }

    fun setMuted(isMuted: Boolean) {
        // Without a current audio object the mute request is logged and has no effect.
        val audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj()
        if (null == audioMgr) {
            LogHelper.error(
                TAG,
                "can not mute/unmute, because connection is on hold or audioMgr is null"
            )
            return
        }

        if (isMuted) {
            audioMgr.stopAudio()
        } else {
            // A result of 0 starts audio, 256 hands off to the disclaimer view models, and any
            // other code leaves audio as it is with no further action.
            val ret = audioMgr.canUnmuteMyself()
            when (ret) {
                0 -> audioMgr.startAudio()

                // Unmuting is blocked by the AIC disclaimer; let its view models handle it
                256 -> {
                    // Each view model the iterator yields is asked to show its dialog, so several
                    // instances mean several requests.
                    val viewModelIterator =
                        ListUtils.iteratorOf(
                            AicPlusDisclaimerViewModel::class.java
                        )
                    while (viewModelIterator.hasNext()) {
                        val vm = viewModelIterator.next()
                        vm.showAicCustomizedDisclaimerDialogInAudioVideoCase()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AudioStateHelper"
    }
}
