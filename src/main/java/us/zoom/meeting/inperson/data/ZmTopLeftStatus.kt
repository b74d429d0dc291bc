/*
 * Immutable recording status and AIC flag, defaulting to RECORDING_STATUS_NONE and off.
 */
package us.zoom.meeting.inperson.data

data class ZmTopLeftStatus(
    val recordingStatus: ZmRecordingStatus = ZmRecordingStatus.RECORDING_STATUS_NONE,
    val isAICOn: Boolean = false,
)
