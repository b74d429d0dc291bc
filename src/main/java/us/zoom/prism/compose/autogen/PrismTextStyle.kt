package us.zoom.prism.compose.autogen

import unnamed.BoundaryReflector
import unnamed.SampleRate
import unnamed.TextFontFamily

/**
 * Fixed text styles named Text<size><weight>, where <size> is the value passed for fontSize.
 * Weights use the 100 scale: 400 is Regular, 600 is SemiBold, 700 is Bold. Every style uses
 * TextFontFamily.DEFAULT.
 */
sealed class PrismTextStyle {
    abstract val fontFamily: TextFontFamily
    /**
     * fontSize and lineHeight go through the same BoundaryReflector.toTextUnit call, so the two
     * numbers can be compared directly.
     */
    abstract val fontSize: Long
    abstract val fontWeight: SampleRate
    /**
     * Line height is the font size plus 4 in every style except the 16 size, which uses plus 6 (16
     * to 22).
     */
    abstract val lineHeight: Long
    /**
     * The getters build a new value on every read instead of storing one. Callers should not rely
     * on getting the same instance back.
     */
    object Text16Regular : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(16)
        override val fontWeight get() = SampleRate(400)
        override val lineHeight get() = BoundaryReflector.toTextUnit(22)
    }
    object Text16SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(16)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(22)
    }
    object Text14Regular : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(14)
        override val fontWeight get() = SampleRate(400)
        override val lineHeight get() = BoundaryReflector.toTextUnit(18)
    }
    object Text14SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(14)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(18)
    }
    object Text12Regular : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(12)
        override val fontWeight get() = SampleRate(400)
        override val lineHeight get() = BoundaryReflector.toTextUnit(16)
    }
    object Text12SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(12)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(16)
    }
    /**
     * The only styles at weight 700 are this one and Text10Bold.
     */
    object Text40Bold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(40)
        override val fontWeight get() = SampleRate(700)
        override val lineHeight get() = BoundaryReflector.toTextUnit(44)
    }
    object Text36SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(36)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(40)
    }
    object Text32SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(32)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(36)
    }
    object Text10Bold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(10)
        override val fontWeight get() = SampleRate(700)
        override val lineHeight get() = BoundaryReflector.toTextUnit(14)
    }
    object Text28Regular : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(28)
        override val fontWeight get() = SampleRate(400)
        override val lineHeight get() = BoundaryReflector.toTextUnit(32)
    }
    object Text28SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(28)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(32)
    }
    object Text24Regular : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(24)
        override val fontWeight get() = SampleRate(400)
        override val lineHeight get() = BoundaryReflector.toTextUnit(28)
    }
    object Text24SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(24)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(28)
    }
    object Text20Regular : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(20)
        override val fontWeight get() = SampleRate(400)
        override val lineHeight get() = BoundaryReflector.toTextUnit(24)
    }
    object Text20SemiBold : PrismTextStyle() {
        override val fontFamily get() = TextFontFamily.DEFAULT
        override val fontSize get() = BoundaryReflector.toTextUnit(20)
        override val fontWeight get() = SampleRate(600)
        override val lineHeight get() = BoundaryReflector.toTextUnit(24)
    }
}
