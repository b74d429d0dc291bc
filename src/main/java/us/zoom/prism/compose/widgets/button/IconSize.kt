package us.zoom.prism.compose.widgets.button

import unnamed.RoundedShape
import unnamed.ShapeUtils
import unnamed.SizeUtils

// Icon and container size presets; every value is built anew on each read.
sealed class IconSize {
    /**
     * The icon is always half of minSize: 24/48, 20/40, 16/32.
     */
    abstract val iconSize: Long
    abstract val minSize: Long
    /**
     * Radius is a quarter of minSize: 12, 10, 8, matching the ButtonSize presets of the same size.
     */
    abstract val shape: RoundedShape

    object LargeIconSize : IconSize() {
        override val iconSize: Long
            get() = SizeUtils.sizeDp(24.0f, 24.0f)
        override val minSize: Long
            get() = SizeUtils.sizeDp(48.0f, 48.0f)
        override val shape: RoundedShape
            get() = ShapeUtils.rounded(12.0f)
    }

    object MediumIconSize : IconSize() {
        override val iconSize: Long
            get() = SizeUtils.sizeDp(20.0f, 20.0f)
        override val minSize: Long
            get() = SizeUtils.sizeDp(40.0f, 40.0f)
        override val shape: RoundedShape
            get() = ShapeUtils.rounded(10.0f)
    }

    object SmallIconSize : IconSize() {
        override val iconSize: Long
            get() = SizeUtils.sizeDp(16.0f, 16.0f)
        override val minSize: Long
            get() = SizeUtils.sizeDp(32.0f, 32.0f)
        override val shape: RoundedShape
            get() = ShapeUtils.rounded(8.0f)
    }

}
