package com.belrozo.videobox.confapp.meeting.datahelper

/**
 * Keeps what the meeting screens remember for the length of one meeting, across its conference
 * instances (the main meeting, breakout rooms, the green room). [clear] starts afresh for the next
 * meeting.
 */
class ConfMultiInstStorageManager private constructor() {

    /** What every conference instance of the meeting shares. */
    var sharedStorage = ConfSharedStorage()
        private set

    fun clear() {
        sharedStorage = ConfSharedStorage()
    }

    companion object {
        private val INSTANCE = ConfMultiInstStorageManager()

        fun instance(): ConfMultiInstStorageManager = INSTANCE
    }
}
