package us.zoom.component.businessline.meeting.feature.bar.top.ui

/**
 * What the top bar's controller asks its page to do. Close: the back button was pressed, so the
 * page closes (with its animation).
 */
sealed class TopbarEvent {
    class Close : TopbarEvent()
}
