package us.zoom.plist

/**
 * One checkbox row of the role change sheet: the ability's id (1 meeting summary, 2 cloud
 * recording), its text, and whether it is checked, can be changed and is shown.
 */
data class OptionItem(
    val id: Int,
    val text: String,
    var isChecked: Boolean,
    val isEnabled: Boolean,
    val isVisible: Boolean,
)
