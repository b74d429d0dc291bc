/*
 * Groups the dimensions a text button needs at each size step: minimum size, icon size, corner
 * shape, horizontal padding, icon gap and font weight. A caller changes size by swapping the
 * object. Every value is a fixed dp or weight constant and does not depend on the theme.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// Size presets for text buttons; every value is built anew on each read.
sealed class ButtonSize {
    /**
     * Square box of 48, 40 and 32 dp for Large, Medium and Small, each step 8dp smaller than the
     * one above.
     */
    abstract val minSize: DpSize
    /**
     * 24dp for Large and 20dp for both Medium and Small.
     */
    abstract val iconSize: DpSize
    /**
     * The corner radius is a quarter of minSize at every step: 12/48, 10/40 and 8/32 dp.
     */
    abstract val shape: RoundedCornerShape
    /**
     * PaddingValues(start, top, end, bottom) with zero top and bottom. Only the sides vary, at 24,
     * 16 and 12 dp.
     */
    abstract val contentPadding: PaddingValues
    /**
     * A square DpSize of 16, 14 and 14 dp for Large, Medium and Small.
     */
    abstract val iconSpacing: DpSize
    /**
     * Holds only a FontWeight. All three steps return SemiBold, so size never changes weight.
     */
    abstract val textStyle: FontWeight

    object LargeButtonSize: ButtonSize() {
        override val minSize: DpSize
            get() = DpSize(48.0.dp, 48.0.dp)
        override val iconSize: DpSize
            get() = DpSize(24.dp, 24.dp)
        override val shape: RoundedCornerShape
            get() = RoundedCornerShape(12.0.dp)
        override val contentPadding: PaddingValues
            get() = PaddingValues(24.0.dp, 0.0.dp, 24.0.dp, 0.0.dp)
        override val iconSpacing: DpSize
            get() = DpSize(16.dp, 16.dp)
        override val textStyle: FontWeight
            get() = FontWeight.SemiBold
    }

    object MediumButtonSize: ButtonSize() {
        override val minSize: DpSize
            get() = DpSize(40.0.dp, 40.0.dp)
        override val iconSize: DpSize
            get() = DpSize(20.dp, 20.dp)
        override val shape: RoundedCornerShape
            get() = RoundedCornerShape(10.0.dp)
        override val contentPadding: PaddingValues
            get() = PaddingValues(16.0.dp, 0.0.dp, 16.0.dp, 0.0.dp)
        override val iconSpacing: DpSize
            get() = DpSize(14.dp, 14.dp)
        override val textStyle: FontWeight
            get() = FontWeight.SemiBold
    }

    /**
     * Keeps the Medium icon size and gap and shrinks only the box, the corners and the side
     * padding.
     */
    object SmallButtonSize: ButtonSize() {
        override val minSize: DpSize
            get() = DpSize(32.0.dp, 32.0.dp)
        override val iconSize: DpSize
            get() = DpSize(20.dp, 20.dp)
        override val shape: RoundedCornerShape
            get() = RoundedCornerShape(8.0.dp)
        override val contentPadding: PaddingValues
            get() = PaddingValues(12.0.dp, 0.0.dp, 12.0.dp, 0.0.dp)
        override val iconSpacing: DpSize
            get() = DpSize(14.dp, 14.dp)
        override val textStyle: FontWeight
            get() = FontWeight.SemiBold
    }

}
