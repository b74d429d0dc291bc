package us.zoom.component.businessline.meeting.feature.scene.shareviewer.data

/**
 * 多人共享选择器UI状态数据类
 */
data class MultiShareChooserUiState(

    val showMenu: Boolean = false,

    val selectedSenderName: SenderName? = null,

    val shareSourceCount: Int = 0,

    val shareSourceSenderNameList: List<SenderName> = arrayListOf(),

    val selectedShareSourceIndex: Int = -1,

    val onLabelClick: () -> Unit = {},

    val onLabelDismissRequest: () -> Unit = {},
    /**
     * 选择共享源回调
     */
    val onShareSourceClick: (Int) -> Unit = {},
)
