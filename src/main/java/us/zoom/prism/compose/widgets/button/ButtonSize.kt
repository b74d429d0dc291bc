package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.PaddingValues
import unnamed.BoundaryReflector
import unnamed.PaddingValuesImpl
import unnamed.RoundedShape
import unnamed.SampleRate
import unnamed.ShapeUtils
import unnamed.SizeUtils

// Size presets for text buttons; every value is built anew on each read.
sealed class ButtonSize {
    /**
     * Width and height are always equal, stepping 48, 40, 32 from Large to Small.
     */
    abstract val minSize: Long
    abstract val iconSize: Long
    /**
     * Corner radius is a quarter of minSize in every preset: 12 for 48, 10 for 40, 8 for 32.
     */
    abstract val shape: RoundedShape
    abstract val contentPadding: PaddingValues
    abstract val iconSpacing: Long
    abstract val textStyle: SampleRate

    object LargeButtonSize: ButtonSize() {
        override val minSize: Long
            get() = SizeUtils.sizeDp(48.0f, 48.0f)
        override val iconSize: Long
            get() = BoundaryReflector.fromInt(24)
        override val shape: RoundedShape
            get() = ShapeUtils.rounded(12.0f)
        /**
         * Only horizontal padding is set; top and bottom are zero in every preset.
         */
        override val contentPadding: PaddingValues
            get() = PaddingValuesImpl(24.0f, 0.0f, 24.0f, 0.0f)
        override val iconSpacing: Long
            get() = BoundaryReflector.fromInt(16)
        override val textStyle: SampleRate
            get() = SampleRate.ButtonLabel
    }

    object MediumButtonSize: ButtonSize() {
        override val minSize: Long
            get() = SizeUtils.sizeDp(40.0f, 40.0f)
        override val iconSize: Long
            get() = BoundaryReflector.fromInt(20)
        override val shape: RoundedShape
            get() = ShapeUtils.rounded(10.0f)
        override val contentPadding: PaddingValues
            get() = PaddingValuesImpl(16.0f, 0.0f, 16.0f, 0.0f)
        override val iconSpacing: Long
            get() = BoundaryReflector.fromInt(14)
        override val textStyle: SampleRate
            get() = SampleRate.ButtonLabel
    }

    /**
     * Icon size 20 and spacing 14 are the same as Medium; only the overall size, radius and
     * padding shrink.
     */
    object SmallButtonSize: ButtonSize() {
        override val minSize: Long
            get() = SizeUtils.sizeDp(32.0f, 32.0f)
        override val iconSize: Long
            get() = BoundaryReflector.fromInt(20)
        override val shape: RoundedShape
            get() = ShapeUtils.rounded(8.0f)
        override val contentPadding: PaddingValues
            get() = PaddingValuesImpl(12.0f, 0.0f, 12.0f, 0.0f)
        override val iconSpacing: Long
            get() = BoundaryReflector.fromInt(14)
        override val textStyle: SampleRate
            get() = SampleRate.ButtonLabel
    }

}
