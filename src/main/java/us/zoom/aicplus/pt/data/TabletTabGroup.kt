package us.zoom.aicplus.pt.data

/**
 * The tablet home screen's tab groups that can cover the AI Companion button.
 */
enum class TabletTabGroup {
    MEETINGS
}
