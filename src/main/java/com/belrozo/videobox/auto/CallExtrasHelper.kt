/*
 * Keeps the telecom connection's extras in step with the meeting: current speaker, participant
 * count, and local call-silence capability, availability and state. Each update reads the present
 * extras first and puts a bundle only when a value differs, so repeated calls with unchanged data
 * send nothing. On platforms failing ZmOsUtils.isAtLeastU nothing is put, though the comparison
 * still runs. Silence availability is cached in isCallSilenced and written by updateExtras, which
 * updateLocalCallSilenceState also runs before writing its own key.
 */
package com.belrozo.videobox.auto

import android.os.Bundle

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

import unnamed.BundleFactory
import unnamed.StringFormatter

import us.zoom.libtools.utils.ZmOsUtils

class CallExtrasHelper(private val call: CallConnection) {
    /**
     * Cached value for SILENCE_AVAILABILITY_KEY. It starts true, so the first updateExtras
     * advertises silencing as available unless updateSilenceAvailableState ran earlier.
     */
    private var isCallSilenced = true

    /**
     * Builds one bundle holding only the keys that need changing. The capability flag is added
     * when it is missing or false, and the availability when it is missing or differs from the
     * cache. Example: capability already true, stored availability false, cache true, so only the
     * availability key is sent.
     */
    private fun updateExtras() {
        val extras = Bundle()

        val currentExtras = call.extras
        var shouldUpdate = false
        if (!currentExtras.getBoolean(LOCAL_SILENCE_CAPABILITY_KEY, false)) {
            extras.putBoolean(LOCAL_SILENCE_CAPABILITY_KEY, true)
            shouldUpdate = true
        }

        if (!currentExtras.containsKey(SILENCE_AVAILABILITY_KEY)
            || currentExtras.getBoolean(SILENCE_AVAILABILITY_KEY, false) != isCallSilenced
        ) {
            extras.putBoolean(SILENCE_AVAILABILITY_KEY, isCallSilenced)
            shouldUpdate = true
        }

        if (ZmOsUtils.isAtLeastU() && shouldUpdate) {
            call.putExtras(extras)
        }
    }

    fun updateCurrentSpeaker() {
        val speaker = ZmVideoMultiInstHelper.getCurrentSpeaker()
        // A missing speaker key reads as an empty string for this comparison.
        val currentSpeaker = call.extras.getString(CURRENT_SPEAKER_KEY, "")
        if (currentSpeaker == speaker) {
            return
        }

        val extras = StringFormatter.createStringBundle(
            CURRENT_SPEAKER_KEY, speaker
        )

        if (ZmOsUtils.isAtLeastU()) {
            call.putExtras(extras)
        }
    }

    fun updateParticipantsCount() {
        // Only the first entry of the returned counts array is used as the participant count.
        val count = ConfHelper2.getParticipantCounts()[0]

        val extras = call.extras
        // A missing key reads as 0, so a count of 0 is not written when the key is absent.
        if (extras.getInt(PARTICIPANT_COUNT_KEY, 0) == count) {
            return
        }

        val bundle = BundleFactory.createBundle(
            count, PARTICIPANT_COUNT_KEY
        )

        if (ZmOsUtils.isAtLeastU()) {
            call.putExtras(bundle)
        }
    }

    /**
     * The parameter is not stored in the isCallSilenced field; only updateSilenceAvailableState
     * changes that cache. A missing state key reads as false in the comparison below.
     */
    fun updateLocalCallSilenceState(isCallSilenced: Boolean) {
        updateExtras()

        val extras = call.extras
        if (extras.getBoolean(LOCAL_CALL_SILENCE_STATE_KEY, false) == isCallSilenced) {
            return
        }

        val stateBundle = BundleFactory.createBooleanBundle(
            LOCAL_CALL_SILENCE_STATE_KEY, isCallSilenced
        )

        if (ZmOsUtils.isAtLeastU()) {
            call.putExtras(stateBundle)
        }
    }

    fun updateSilenceAvailableState(isCallSilenced: Boolean) {
        this.isCallSilenced = isCallSilenced
        updateExtras()
    }

    companion object {
        private const val PARTICIPANT_COUNT_KEY = "android.telecom.extra.PARTICIPANT_COUNT"
        private const val LOCAL_SILENCE_CAPABILITY_KEY =
            "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY"
        private const val SILENCE_AVAILABILITY_KEY =
            "android.telecom.extra.CALL_SILENCE_AVAILABILITY"
        const val LOCAL_CALL_SILENCE_STATE_KEY: String = "android.telecom.extra.LOCAL_CALL_SILENCE_STATE"
        const val LOCAL_CALL_SILENCE_STATE_CHANGED_ACTION: String = "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED"
        private const val CURRENT_SPEAKER_KEY = "android.telecom.extra.CURRENT_SPEAKER"
    }
}
