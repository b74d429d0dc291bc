/*
 * Builds a Material radio button that reads its background, text and text appearance from XML
 * attributes and the default style through shared helpers. Later background-resource and
 * text-appearance changes are routed through the same helpers.
 */
package us.zoom.prism.radiobutton

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.radiobutton.MaterialRadioButton
import androidx.core.widget.TextViewCompat

import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

/**
 * Prism Radio Button
 */
class ZMPrismRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismRadioButtonStyle
) : MaterialRadioButton(context, attrs, defStyle) {

    private val backgroundHelper = ViewBackgroundHelper(this)
    private val textHelper = TextViewHelper(this)

    init {
        backgroundHelper.applyBackgroundAttributes(attrs, defStyle)
        textHelper.applyTextAttributes(attrs, defStyle)
        TextAppearanceApplier.applyTextAppearanceAttrs(this, attrs, defStyle)
    }

    override fun setBackgroundResource(resid: Int) {
        // Super is not called, so the background helper alone handles the resource.
        backgroundHelper.setBackgroundResource(resid)
    }

    override fun setLineHeight(height: Int) {
        TextViewCompat.setLineHeight(this, height)
    }

    override fun setTextAppearance(resId: Int) {
        // Super goes first and the helper second, so the helper's settings are applied last.
        super.setTextAppearance(resId)
        textHelper.applyTextAppearance(resId)
    }
}
