/*
 * Builds a Material switch that reads its background, text and text appearance from the XML
 * attributes and default style through shared helpers. Later background-resource and
 * text-appearance changes go through the same helpers.
 */
package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.materialswitch.MaterialSwitch
import androidx.core.widget.TextViewCompat

import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

/**
 * Prism Switch
 */
open class ZMPrismSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismSwitchStyle
) : MaterialSwitch(context, attrs, defStyle) {

    private val backgroundHelper = ViewBackgroundHelper(this)
    private val textHelper = TextViewHelper(this)

    init {
        backgroundHelper.applyBackgroundAttributes(attrs, defStyle)
        textHelper.applyTextAttributes(attrs, defStyle)
        TextAppearanceApplier.applyTextAppearanceAttrs(this, attrs, defStyle)

        // Missing on and off labels become empty strings, so later reads of textOn and textOff get
        // a value, not null.
        if (textOn == null) {
            textOn = ""
        }

        if (textOff == null) {
            textOff = ""
        }
    }

    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }

    override fun setLineHeight(height: Int) {
        // TextViewCompat also covers API levels older than the platform setLineHeight.
        TextViewCompat.setLineHeight(this, height)
    }

    override fun setTextAppearance(resId: Int) {
        // Super runs first, so the helper's work comes after the platform's own appearance
        // handling and is not overwritten by it.
        super.setTextAppearance(resId)
        textHelper.applyTextAppearance(resId)
    }
}
