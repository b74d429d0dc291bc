package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum

/**
 * Data model for an option row in the pre-create flow.
 * Combines title with related radio descriptions and the currently selected value.
 */
data class ZmPreCreateOptionItem(
    val optionTitle: String = "",
    val selectIndex: ZmPreCreateRadioEnum,
    val firstRadioDescription: String = "",
    val secondRadioDescription: String = "",
    val thirdRadioDescription: String? = null,
    val hasThreeRadio: Boolean = false,
    val onClick: (ZmPreCreateRadioEnum) -> Unit = {}
)
