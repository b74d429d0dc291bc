/*
 * A themed AppCompatTextView that shares the edit text's pattern: a theme overlay on the context,
 * a background helper and a compound-drawable helper. At construction it also reads two optional
 * values from attributes. One is a rounded background drawable. The other is an accessibility role
 * that is reported only while the view is clickable and has a click listener.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import us.zoom.prism.accessibility.AccessibilityRoleReader
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.CompoundDrawableTextHelper
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

open class ZMPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.ZMPrismTextViewStyle

) : AppCompatTextView(
    /* context = */
    ContextUtils.wrapWithThemeOverlay(context, attrs, defStyleAttr, R.style.ZMPrismTextView),
    /* attrs = */
    attrs,
    /* defStyleAttr = */
    defStyleAttr
) {

    private val dynamicTheme = ViewBackgroundHelper(this)
    private val themeHelper = CompoundDrawableTextHelper(this)

    var accessibilityClickRole: String? = null

    init {
        dynamicTheme.applyBackgroundAttributes(attrs, defStyleAttr)
        themeHelper.applyTextAttributes(attrs, defStyleAttr)
        TextAppearanceApplier.applyTextAppearanceAttrs(this, attrs, defStyleAttr)
        // If the attributes describe a rounded drawable, it replaces the background while keeping
        // the current padding; a null result leaves the background as it was.
        ZMPrismRoundedDrawable.createFromAttributes(
            context,
            attrs,
            defStyleAttr,
            0
        )?.let {
            ViewUtils.setBackgroundKeepPadding(this, it)
        }
        // Read once at construction; afterwards it can be changed through the public property.
        accessibilityClickRole = AccessibilityRoleReader.readRoleDescription(
            context, attrs, defStyleAttr, 0
        )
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
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)

        TextAppearanceApplier.applyTextAppearance(this, resId)
        themeHelper.applyTextAppearance(resId)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // All three conditions must hold: a non-empty role, clickable, and a click listener.
        // Otherwise no role is added, and accessibility services fall back to the default
        // description.
        if (!accessibilityClickRole.isNullOrEmpty() && isClickable && hasOnClickListeners()) {
            // This extras key is where accessibility services look for a custom role description.
            // It is written before the superclass call, which then fills in the rest of the node.
            info.extras.putCharSequence(
                "AccessibilityNodeInfo.roleDescription",
                accessibilityClickRole
            )
        }
        super.onInitializeAccessibilityNodeInfo(info)
    }
}
