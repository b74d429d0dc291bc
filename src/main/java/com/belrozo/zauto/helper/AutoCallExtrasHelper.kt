/*
 * Publishes conference details to the telecom connection as extras: the participant count, the
 * current speaker, and the local call-silence capability and state. Each setter compares against
 * the connection's current extras and builds a bundle only for a value that differs. All writes
 * are skipped below Android U. The public keys let other code match the silence-changed event and
 * read its state.
 */
package com.belrozo.zauto.helper

import android.os.Bundle
import androidx.core.os.bundleOf
import com.belrozo.zauto.CallConnection
import us.zoom.libtools.utils.ZmOsUtils

class AutoCallExtrasHelper(private val service: CallConnection) {

    companion object {
        private const val PARTICIPANT_COUNT_KEY = "android.telecom.extra.PARTICIPANT_COUNT"
        private const val CURRENT_SPEAKER_KEY = "android.telecom.extra.CURRENT_SPEAKER"
        private const val USE_LOCAL_SILENCE_KEY = "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY"
        private const val SILENCE_AVAILABILITY_KEY = "android.telecom.extra.CALL_SILENCE_AVAILABILITY"
        const val LOCAL_CALL_SILENCE_STATE_KEY = "android.telecom.extra.LOCAL_CALL_SILENCE_STATE"
        const val LOCAL_CALL_SILENCE_CHANGED_ACTION = "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED"
    }

    /**
     * This is the availability that syncSilenceCapability advertises. It starts as true, so the
     * first sync reports silence as available.
     */
    private var silenceEnabled = true

    fun setParticipantCount(count: Int) {
        val extras = service.extras
        // A missing key reads as 0, so setting a count of 0 when no count was ever stored writes
        // nothing.
        if (extras.getInt(PARTICIPANT_COUNT_KEY, 0) != count) {
            val bundle = bundleOf(PARTICIPANT_COUNT_KEY to count)
            // The version check comes after the comparison, so on older releases the extras are
            // read but never written.
            if (ZmOsUtils.isAtLeastU()) {
                service.putExtras(bundle)
            }
        }
    }

    fun setCurrentSpeaker(participantId: String) {
        val extras = service.extras
        if (extras.getString(CURRENT_SPEAKER_KEY, "") != participantId) {
            val bundle = bundleOf(CURRENT_SPEAKER_KEY to participantId)
            if (ZmOsUtils.isAtLeastU()) {
                service.putExtras(bundle)
            }
        }
    }

    fun setSilenceEnabled(enabled: Boolean) {
        silenceEnabled = enabled
        syncSilenceCapability()
    }

    private fun syncSilenceCapability() {
        val exts = Bundle()
        val extras = service.extras
        var isChanged = false
        // The capability flag is only ever set to true, and it is left out of the bundle when it
        // is already true.
        if (!extras.getBoolean(USE_LOCAL_SILENCE_KEY, false)) {
            exts.putBoolean(USE_LOCAL_SILENCE_KEY, true)
            isChanged = true
        }
        // The key is also written when it is absent, because getBoolean's default of false cannot
        // tell a missing key from a stored false.
        if (!extras.containsKey(SILENCE_AVAILABILITY_KEY)
            || extras.getBoolean(SILENCE_AVAILABILITY_KEY, false) != silenceEnabled
        ) {
            exts.putBoolean(SILENCE_AVAILABILITY_KEY, silenceEnabled)
            isChanged = true
        }
        // Only the changed keys go into the bundle, and Connection.putExtras merges them into the
        // existing extras.
        if (ZmOsUtils.isAtLeastU() && isChanged) {
            service.putExtras(exts)
        }
    }

    fun setLocalCallSilence(muted: Boolean) {
        // Syncing first means the capability and availability extras go out before this state
        // change.
        syncSilenceCapability()
        val extras = service.extras
        if (extras.getBoolean(LOCAL_CALL_SILENCE_STATE_KEY, false) != muted) {
            val bundle = bundleOf(LOCAL_CALL_SILENCE_STATE_KEY to muted)
            if (ZmOsUtils.isAtLeastU()) {
                service.putExtras(bundle)
            }
        }
    }
}
