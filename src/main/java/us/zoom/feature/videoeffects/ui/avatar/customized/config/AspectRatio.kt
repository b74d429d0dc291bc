/*
 * Gives each avatar config type a fixed width, height and label. The private constructor limits
 * the cases to the three nested objects.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config

sealed class AspectRatio private constructor(val width: Int, val height: Int, val label: String) {

    object AvatarConfigTypeAge : AspectRatio(2, 3, "1:1")

    object AvatarConfigTypeBody : AspectRatio(2, 3, "1:1")

    object AvatarConfigTypeDefault : AspectRatio(4, 5, "1:1")

}
