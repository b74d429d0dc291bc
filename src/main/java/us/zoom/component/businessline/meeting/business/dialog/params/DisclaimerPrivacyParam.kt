/*
 * Holds the language, title, description and link of a privacy disclaimer plus which situation it
 * belongs to; every field has an empty or NONE default.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

data class DisclaimerPrivacyParam(
    val language: String = "",
    val title: String = "",
    val description: String = "",
    val linkUrl: String = "",
    val linkText: String = "",
    val type: DisclaimerType = DisclaimerType.NONE
) {
    /**
     * Returns true only when all five strings are empty, for example a default-constructed
     * instance; type is ignored, so a TYPE_LOGIN value with empty strings still counts as empty.
     */
    fun isAllEmpty(): Boolean {
        return language.isEmptyString()
                && title.isEmptyString()
                && description.isEmptyString()
                && linkUrl.isEmptyString()
                && linkText.isEmptyString()
    }

    /**
     * A null receiver yields false, but every property passed in here is a non-null String.
     */
    private fun String?.isEmptyString(): Boolean {
        return this != null && this.isEmpty()
    }

    override fun toString(): String {
        return "DisclaimerPrivacyParam(type= '$type', language='$language', title='$title', description='$description', linkUrl='$linkUrl', linkText='$linkText')"
    }

    enum class DisclaimerType {
        NONE,
        TYPE_LOGIN,
        TYPE_START_OR_JOIN_MEETING,
        TYPE_START_RECORD,
        INTERNAL_MMR_MODE_GUEST_JOIN,
        MEETING_CONNECTOR_GUEST_JOIN
    }
}
