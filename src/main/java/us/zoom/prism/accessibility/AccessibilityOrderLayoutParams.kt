package us.zoom.prism.accessibility

/**
 * Layout params of the Prism layouts that carry the place of their view in the accessibility order of its
 * parent; views whose params don't implement it count as order 0.
 */
interface AccessibilityOrderLayoutParams {
    var accessibilityOrder: Int
}
