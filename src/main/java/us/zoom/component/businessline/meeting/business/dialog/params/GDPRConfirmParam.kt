/*
 * Carries terms-of-service and privacy URLs and the GDPR confirmation context; type is a var and
 * may change after construction.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class GDPRConfirmParam(
    private val requestCode: Int = 0,
    val tosUrl: String,
    val privacyUrl: String,
    var type: GDPRConfirmType
) {
    override fun toString(): String {
        return "GDPRConfirmParam(requestCode=$requestCode, tosUrl=$tosUrl, privacyUrl=$privacyUrl, type=$type)"
    }

    enum class GDPRConfirmType {
        SIGN_IN,
        JOIN_MEETING,
        CANNOT_JOIN_MEETING
    }
}
