/*
 * Gives each icon size step an icon DpSize, a minimum container size and a corner shape, all fixed
 * dp constants. A caller switches step by picking another object.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// Icon and container size presets; every value is built anew on each read.
sealed class IconSize {
    /**
     * Large and Medium match ButtonSize at 24dp and 20dp. Small uses 16dp here, while
     * ButtonSize.SmallButtonSize uses 20dp.
     */
    abstract val iconSize: DpSize
    abstract val minSize: DpSize
    /**
     * The radius is a quarter of minSize (12/48, 10/40, 8/32 dp), the same as ButtonSize at each
     * step.
     */
    abstract val shape: RoundedCornerShape

    object LargeIconSize : IconSize() {
        override val iconSize: DpSize
            get() = DpSize(24.0.dp, 24.0.dp)
        override val minSize: DpSize
            get() = DpSize(48.0.dp, 48.0.dp)
        override val shape: RoundedCornerShape
            get() = RoundedCornerShape(12.0.dp)
    }

    object MediumIconSize : IconSize() {
        override val iconSize: DpSize
            get() = DpSize(20.0.dp, 20.0.dp)
        override val minSize: DpSize
            get() = DpSize(40.0.dp, 40.0.dp)
        override val shape: RoundedCornerShape
            get() = RoundedCornerShape(10.0.dp)
    }

    object SmallIconSize : IconSize() {
        override val iconSize: DpSize
            get() = DpSize(16.0.dp, 16.0.dp)
        override val minSize: DpSize
            get() = DpSize(32.0.dp, 32.0.dp)
        override val shape: RoundedCornerShape
            get() = RoundedCornerShape(8.0.dp)
    }

}
