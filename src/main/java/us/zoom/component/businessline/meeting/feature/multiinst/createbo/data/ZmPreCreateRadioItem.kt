package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * Data model representing a radio option item inside the pre-create flow.
 * Stores whether the option is selected along with its descriptive text.
 */
data class ZmPreCreateRadioItem(
    var selected: Boolean = false,
    val description: String,
    val label: String,
    val onClick : ()->Unit = {}
)
