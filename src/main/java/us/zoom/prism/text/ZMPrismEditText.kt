/*
 * An AppCompatEditText built on a context wrapped with the ZMPrismEditText theme overlay.
 * Background and compound-drawable resource setters are routed through ViewBackgroundHelper and
 * CompoundDrawableTextHelper. In init, the XML attributes are applied to both helpers first, then
 * the Prism text appearance is applied.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat
import us.zoom.prism.dynamictheme.CompoundDrawableTextHelper
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.ContextUtils
import us.zoom.videomeetings.R

open class ZMPrismEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ZMPrismEditTextStyle
) : AppCompatEditText(
    /* context = */
    ContextUtils.wrapWithThemeOverlay(context, attrs, defStyleAttr, R.style.ZMPrismEditText),
    /* attrs = */
    attrs,
    /* defStyleAttr = */
    defStyleAttr
) {

    private val dynamicTheme = ViewBackgroundHelper(this)
    private val themeHelper = CompoundDrawableTextHelper(this)

    init {
        dynamicTheme.applyBackgroundAttributes(attrs, defStyleAttr)
        themeHelper.applyTextAttributes(attrs, defStyleAttr)
        TextAppearanceApplier.applyTextAppearanceAttrs(this, attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        dynamicTheme.setBackgroundResource(resId)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // The resource ids go to the helper instead of to the superclass.
        themeHelper.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        themeHelper.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setLineHeight(lineHeight: Int) {
        // The line height is applied through TextViewCompat.
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    override fun setTextAppearance(resId: Int) {
        // The superclass runs first, so the Prism appearance and the helper's settings are applied
        // on top of the framework's.
        super.setTextAppearance(resId)

        TextAppearanceApplier.applyTextAppearance(this, resId)
        themeHelper.applyTextAppearance(resId)
    }
}
