package us.zoom.aicplus.pt.data

/**
 * Whether the AI Companion button may show while a tab group's own panel is open: a panel that
 * opens hides it (isShow false) and shows it again when it closes.
 */
data class MutualExclusionIconState(
    val tabGroup: TabletTabGroup,
    val isShow: Boolean
)
