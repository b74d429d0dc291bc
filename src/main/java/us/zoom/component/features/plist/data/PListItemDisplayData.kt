package us.zoom.component.features.plist.data

import androidx.compose.runtime.Stable
import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * Display data of participant list item.
 *
 * @property userName user name.
 * @property supportTxt support text under user name, `null` means not display it.
 * @property rightBtnTxt text of right button, `null` means not display it.
 * @property avatarData profile photo.
 * @property reactionData data to display reaction icons.
 * @property feedbackData data to display feedback icon.
 * @property audioIconID icon resource ID.
 * @property videoIconID icon resource ID.
 * @property isRightBtnEnabled whether right button is enabled.
 * @property statusIcons status icon data.
 * @property onRightBtnClicked right button clicked callback.
 * */
@Stable
data class PListItemDisplayData(
    val userName: String = "",
    val supportTxt: String? = null,
    val rightBtnTxt: String? = null,
    val avatarData: ImageData? = null,
    val reactionData: ImageData? = null,
    val feedbackData: ImageData? = null,
    val audioIconID: Int? = null,
    val videoIconID: Int? = null,
    val isRightBtnEnabled: Boolean = false,
    val statusIcons: List<ImageData> = emptyList(),
    val onRightBtnClicked: () -> Unit = {},
)
