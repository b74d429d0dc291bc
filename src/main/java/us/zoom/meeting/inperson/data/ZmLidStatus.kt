/*
 * Immutable language-state snapshot whose integer ids default to -1 and whose string id defaults
 * to "EN".
 */
package us.zoom.meeting.inperson.data

data class ZmLidStatus(
    val misMatch: Boolean = false,
    val isAsrIdentifiedSpeakingLanguageDlgAutoShowed: Boolean = false,
    val PreferLanguageId: Int = -1,
    val currentLangaugeId: Int = -1,
    val languageId: String = "EN",
)
