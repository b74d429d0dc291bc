/*
 * Holds the values an icon button needs at each size step. SizeUtils.sizeDp builds the square size
 * and a smaller minSize, and BoundaryReflector.fromInt gives padding and spacing.
 * ShapeUtils.rounded makes the shape, which sits beside a separate cornerRadius Float and a
 * SampleRate label style. Large and Medium share padding, spacing, cornerRadius and label style.
 * They differ only in size, minSize and the shape radius.
 */
package us.zoom.prism.compose.widgets.button

import unnamed.BoundaryReflector
import unnamed.RoundedShape
import unnamed.SampleRate
import unnamed.ShapeUtils
import unnamed.SizeUtils

// Size presets for icon buttons; every value is built anew on each read.
sealed class IconButtonSize {
    abstract val minSize: Long
    abstract val contentPadding: Long
    abstract val shape: RoundedShape
    /**
     * Large is 52 by 52 and Medium is 44 by 44, while minSize is 26 and 24, so size is at least
     * minSize at both steps.
     */
    abstract val size: Long
    abstract val spacing: Long
    abstract val textStyle: SampleRate
    /**
     * Kept separate from shape. Both steps return 8f here, while shape uses rounded(16f) and
     * rounded(11f).
     */
    abstract val cornerRadius: Float

    object LargeIconButtonSize : IconButtonSize() {
        override val minSize: Long
            get() = SizeUtils.sizeDp(26.0f, 26.0f)
        override val cornerRadius: Float
            get() = 8.0f

        override val shape: RoundedShape
            get() = ShapeUtils.rounded(16.0f)
        override val contentPadding: Long
            get() = BoundaryReflector.fromInt(16)
        override val size: Long
            get() = SizeUtils.sizeDp(52.0f, 52.0f)
        override val spacing: Long
            get() = BoundaryReflector.fromInt(12)
        override val textStyle: SampleRate
            get() = SampleRate.IconButtonLabel
    }

    object MediumIconButtonSize : IconButtonSize() {
        override val minSize: Long
            get() = SizeUtils.sizeDp(24.0f, 24.0f)
        override val cornerRadius: Float
            get() = 8.0f

        override val shape: RoundedShape
            get() = ShapeUtils.rounded(11.0f)
        override val contentPadding: Long
            get() = BoundaryReflector.fromInt(16)
        override val size: Long
            get() = SizeUtils.sizeDp(44.0f, 44.0f)
        override val spacing: Long
            get() = BoundaryReflector.fromInt(12)
        override val textStyle: SampleRate
            get() = SampleRate.IconButtonLabel
    }

}
