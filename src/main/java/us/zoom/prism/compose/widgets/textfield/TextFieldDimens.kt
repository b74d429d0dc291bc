/*
 * Supplies fixed layout measurements for two text field sizes. A sealed base declares the corner
 * shape, padding, spacing, item sizes, minimum height and a font weight, and two singleton objects
 * return constant values for them. Each property is a getter, so a new RoundedCornerShape or
 * PaddingValues is built on every read; callers pick a variant object and read its values.
 */
package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Defines dimensional attributes for the text field based on its size variant.
 *
 */
sealed class TextFieldDimens {

    abstract val cornerSize: RoundedCornerShape

    abstract val contentPadding: PaddingValues

    abstract val leadingSpacing: Dp

    /**
     * Leading and trailing item sizes are in sp, so they scale with the user's font scale setting.
     */
    abstract val leadingItemSize: TextUnit

    abstract val trailingItemSize: TextUnit

    abstract val minHeight: Dp

    /**
     * The declared type is a nullable FontWeight, so a variant may return null; both variants here
     * return FontWeight.Normal.
     */
    abstract val shape: FontWeight?

    /**
     * Dimensions for the large text field variant.
     *
     */
    object LargeTextFieldDimens : TextFieldDimens() {
        override val shape: FontWeight
            get() = FontWeight.Normal

        override val cornerSize: RoundedCornerShape
            get() = RoundedCornerShape(10.dp)
        // PaddingValues takes start, top, end and bottom in that order, so this is 16dp at the
        // sides and 12dp above and below.
        override val contentPadding: PaddingValues
            get() = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp)
        override val leadingSpacing: Dp
            get() = 20.dp
        override val leadingItemSize: TextUnit
            get() = 16.sp
        override val trailingItemSize: TextUnit
            get() = 24.sp
        override val minHeight: Dp
            get() = 48.dp
    }

    /**
     * Dimensions for the small text field variant.
     *
     */
    object SmallTextFieldDimens : TextFieldDimens() {
        override val shape: FontWeight
            get() = FontWeight.Normal
        override val cornerSize: RoundedCornerShape
            get() = RoundedCornerShape(8.dp)
        /**
         * Same 16dp sides as the large variant but 8dp above and below, paired with a 40dp rather
         * than 48dp minimum height.
         */
        override val contentPadding: PaddingValues
            get() = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
        override val leadingSpacing: Dp
            get() = 20.dp
        override val leadingItemSize: TextUnit
            get() = 16.sp
        override val trailingItemSize: TextUnit
            get() = 24.sp
        override val minHeight: Dp
            get() = 40.dp
    }
}
