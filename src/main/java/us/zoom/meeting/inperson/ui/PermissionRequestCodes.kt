package us.zoom.meeting.inperson.ui

/**
 * Request codes of the permission requests the in-person meeting page makes, so that the result
 * is matched to its request.
 */
object PermissionRequestCodes {
    private const val RECORD_AUDIO_REQUEST_CODE = 1002

    /**
     * The microphone request made when the page is added to the screen.
     */
    @JvmStatic
    fun getRecordAudioRequestCode(): Int = RECORD_AUDIO_REQUEST_CODE
}
