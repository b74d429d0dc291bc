/*
 * Describes one option: its title and checked flag, an optional input with title, value, hint and
 * maxInput, and callbacks that do nothing by default.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

data class ZmBoOptionsItem(
    val optionType: Int = 0,
    var optionTitle: String = "",
    var isChecked: Boolean = false,
    val hasInputOption: Boolean = false,
    val inputOptionTitle: String = "",
    val maxInput: Int = 10000,
    val inputValue: String = "",
    val hintInput: String = "",
    val onInputChanged: (String) -> Unit = {},
    val onSwitcherClicked: () -> Unit = {}
)
