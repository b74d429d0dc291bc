package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.CornerShape
import unnamed.CornerShapes
import unnamed.PaddingSides
import unnamed.SampleRate
import unnamed.TextUnits

/**
 * Defines dimensional attributes for the text field based on its size variant.
 *
 */
sealed class TextFieldDimens {

    /**
     * The two sizes differ only in corner radius (10 vs 8), the second and fourth padding values
     * (12 vs 8) and minHeight (48 vs 40 dp). Every other value is the same.
     */
    abstract val cornerSize: CornerShape

    abstract val contentPadding: PaddingValues

    abstract val leadingSpacing: Dp

    abstract val leadingItemSize: Long

    abstract val trailingItemSize: Long

    abstract val minHeight: Dp

    /**
     * Nullable here, but both variants return a non-null value.
     */
    abstract val shape: SampleRate?

    /**
     * Dimensions for the large text field variant.
     *
     */
    object LargeTextFieldDimens : TextFieldDimens() {
        override val shape: SampleRate
            get() = SampleRate.Default

        override val cornerSize: CornerShape
            get() = CornerShapes.rounded(10f)
        // A getter builds a new padding object on each read.
        override val contentPadding: PaddingValues
            get() = PaddingSides(
                16f,
                12f,
                16f,
                12f
            )
        override val leadingSpacing: Dp
            get() = 20.dp
        override val leadingItemSize: Long
            get() = TextUnits.sp(16)
        override val trailingItemSize: Long
            get() = TextUnits.sp(24)
        override val minHeight: Dp
            get() = 48.dp
    }

    /**
     * Dimensions for the small text field variant.
     *
     */
    object SmallTextFieldDimens : TextFieldDimens() {
        override val shape: SampleRate
            get() = SampleRate.Default
        override val cornerSize: CornerShape
            get() = CornerShapes.rounded(8f)
        override val contentPadding: PaddingValues
            get() = PaddingSides(
                16f,
                8f,
                16f,
                8f
            )
        override val leadingSpacing: Dp
            get() = 20.dp
        override val leadingItemSize: Long
            get() = TextUnits.sp(16)
        override val trailingItemSize: Long
            get() = TextUnits.sp(24)
        override val minHeight: Dp
            get() = 40.dp
    }
}
