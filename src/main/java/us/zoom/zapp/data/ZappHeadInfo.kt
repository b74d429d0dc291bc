package us.zoom.zapp.data

/**
 * Head of an app as the app pages show it: its id, name, icon address, whether it can be used, and
 * its label.
 */
data class ZappHeadInfo(
    val id: String,
    val name: String,
    val iconUrl: String,
    val enabled: Boolean,
    val label: String
)
