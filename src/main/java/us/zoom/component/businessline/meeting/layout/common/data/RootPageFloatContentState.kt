/*
 * Two reaction display flags held as immutable state, both off by default.
 */
package us.zoom.component.businessline.meeting.layout.common.data

data class RootPageFloatContentState(
    val showFloatingReaction: Boolean = false,
    val showBoomReaction: Boolean = false
)
