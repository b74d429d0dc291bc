/*
 * A closed set of text styles, each a singleton object of a sealed class that reports its font
 * family, size, weight and line height. Because the class is sealed, a `when` over PrismTextStyle
 * can be exhaustive without an else branch, and adding an object makes such `when` expressions
 * fail to compile until they handle it. Every style takes its line height from its font size by
 * adding 4 sp. The one exception is size 16, which adds 6 sp (16 to 22). Regular and SemiBold
 * pairs at the same size differ only in weight.
 */
package us.zoom.prism.compose.autogen

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Fixed text styles named Text<size><weight>, where <size> is the value passed for fontSize.
 * Weights use the 100 scale: 400 is Regular, 600 is SemiBold, 700 is Bold. Every style uses
 * FontFamily.Default.
 */
sealed class PrismTextStyle {
    abstract val fontFamily: FontFamily
    /**
     * fontSize and lineHeight are both given in sp, so the two
     * numbers can be compared directly.
     */
    abstract val fontSize: TextUnit
    /**
     * FontWeight takes a value in the range 1 to 1000. FontWeight(400) equals FontWeight.Normal,
     * 600 equals SemiBold and 700 equals Bold.
     */
    abstract val fontWeight: FontWeight
    /**
     * Because both values are in sp, the extra leading is a plain subtraction. For Text16Regular
     * it is 22 − 16 = 6 sp, and for Text14Regular it is 18 − 14 = 4 sp.
     */
    abstract val lineHeight: TextUnit
    /**
     * Each style is a stateless object, so two references to the same style are always the same
     * instance and can be compared by identity.
     */
    object Text16Regular : PrismTextStyle() {
        /**
         * These are getters, so the values are computed on each read rather than stored. Every
         * read returns an equal value, so comparing a style's values across reads is reliable.
         */
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 16.sp
        override val fontWeight get() = FontWeight(400)
        override val lineHeight get() = 22.sp
    }
    /**
     * Same size and line height as Text16Regular, with only the weight raised to 600.
     */
    object Text16SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 16.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 22.sp
    }
    object Text14Regular : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 14.sp
        override val fontWeight get() = FontWeight(400)
        override val lineHeight get() = 18.sp
    }
    object Text14SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 14.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 18.sp
    }
    object Text12Regular : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 12.sp
        override val fontWeight get() = FontWeight(400)
        override val lineHeight get() = 16.sp
    }
    object Text12SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 12.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 16.sp
    }
    /**
     * The objects are declared out of size order: 16, 14 and 12 come first, then 40 down to 10,
     * then 28 down to 20. Nothing should depend on declaration order for sorting.
     */
    object Text40Bold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 40.sp
        override val fontWeight get() = FontWeight(700)
        override val lineHeight get() = 44.sp
    }
    object Text36SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 36.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 40.sp
    }
    object Text32SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 32.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 36.sp
    }
    /**
     * The smallest style and one of only two at weight 700. Its line height follows the plus-4
     * rule: 10 + 4 = 14 sp.
     */
    object Text10Bold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 10.sp
        override val fontWeight get() = FontWeight(700)
        override val lineHeight get() = 14.sp
    }
    object Text28Regular : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 28.sp
        override val fontWeight get() = FontWeight(400)
        override val lineHeight get() = 32.sp
    }
    object Text28SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 28.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 32.sp
    }
    object Text24Regular : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 24.sp
        override val fontWeight get() = FontWeight(400)
        override val lineHeight get() = 28.sp
    }
    object Text24SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 24.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 28.sp
    }
    object Text20Regular : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 20.sp
        override val fontWeight get() = FontWeight(400)
        override val lineHeight get() = 24.sp
    }
    object Text20SemiBold : PrismTextStyle() {
        override val fontFamily get() = FontFamily.Default
        override val fontSize get() = 20.sp
        override val fontWeight get() = FontWeight(600)
        override val lineHeight get() = 24.sp
    }
}
