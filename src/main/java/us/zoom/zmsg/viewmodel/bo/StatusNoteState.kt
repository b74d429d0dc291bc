package us.zoom.zmsg.viewmodel.bo

/**
 * The user's status note: the personal note, the signature line, the out-of-office period, and
 * the text to set as the signature with whether the signature is shown as it is.
 */
data class StatusNoteState(
    val personalNote: String,
    val signatureNote: String,
    val ooo: OooState
) {
    var signatureText: String? = null
    var showSignature: Boolean = false
}
