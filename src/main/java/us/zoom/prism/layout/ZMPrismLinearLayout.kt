/*
 * Builds a LinearLayout whose background, child layout params and accessibility node info are
 * customised from Prism style attributes. Construction first applies background attributes through
 * a ViewBackgroundHelper, may then install a rounded drawable, and finally reads a role
 * description. Later setBackgroundResource calls go through that same helper. The
 * generateLayoutParams and generateDefaultLayoutParams overrides each return the nested
 * LayoutParams, so those children carry an accessibilityOrder value. When node info is built, the
 * platform fills it first and AccessibilityHelper then adjusts child order and role description.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import java.util.Objects
import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams
import us.zoom.prism.accessibility.AccessibilityRoleReader
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.AccessibilityHelper
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

/**
 * Prism Toolkit implementation of LinearLayout that provides:
 *  - consistent styling with Prism attributes
 *  - extended LayoutParams with support of custom properties
 *  - accessibility features
 *  - background drawable customisation
 */
open class ZMPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The same helper instance is used by init and by setBackgroundResource, so background
     * handling stays on one object for the view's lifetime.
     */
    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    /**
     * Read once in init but public and mutable: a new value takes effect the next time
     * onInitializeAccessibilityNodeInfo runs, because it is passed to applyRoleDescription there.
     */
    var accessibilityClickRole: String?

    init {
        // Runs before the rounded drawable step. When createFromAttributes returns non-null,
        // setBackgroundKeepPadding is the last background call in init.
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)

        // Passes 0 as the default style resource, so only the theme style named by defStyleAttr
        // supplies defaults here, not the constructor's defStyleRes.
        ZMPrismRoundedDrawable.createFromAttributes(context, attrs, defStyleAttr, 0)
            ?.let { backgroundDrawable -> ViewUtils.setBackgroundKeepPadding(this, backgroundDrawable) }

        accessibilityClickRole = AccessibilityRoleReader.readRoleDescription(context, attrs, defStyleAttr, 0)
    }

    /**
     * Mirrors the platform LinearLayout defaults: horizontal children wrap on both axes, vertical
     * ones fill the width, and either way they start with accessibilityOrder 0.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return if (orientation == HORIZONTAL) {
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        } else {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        // Branch order matters because a Prism LayoutParams is also a LinearLayout.LayoutParams
        // and a MarginLayoutParams; testing the most specific type first picks the constructor
        // that copies the most: the Prism branch keeps accessibilityOrder, the LinearLayout branch
        // keeps weight and gravity, the margin branch keeps margins and size only.
        return when (p) {
            is LayoutParams -> LayoutParams(p)
            is LinearLayout.LayoutParams -> LayoutParams(p)
            is MarginLayoutParams -> LayoutParams(p)
            else -> LayoutParams(p)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        // The helpers run after super so they work on an already populated node.
        AccessibilityHelper.reorderChildren(this, info)
        AccessibilityHelper.applyRoleDescription(this, info, accessibilityClickRole)
    }

    /**
     * No super call: the resource goes to the same ViewBackgroundHelper used in init.
     */
    override fun setBackgroundResource(resid: Int) {
        dynamicThemeDelegate.setBackgroundResource(resid)
    }

    /**
     * Used when children are inflated from XML, so their prism attributes are parsed by the Prism
     * constructor; requireNonNull throws if context is null.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(Objects.requireNonNull(context), attrs)
    }

    /**
     * LinearLayout LayoutParams that provides custom attributes:
     *  prism:prismAccessibilityOrder
     */
    open class LayoutParams : LinearLayout.LayoutParams, AccessibilityOrderLayoutParams {

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Stays 0 for params built in code; only the attribute constructor and the Prism copy
         * constructor set it, and AccessibilityOrderLayoutParams exposes it to other code.
         */
        override var accessibilityOrder: Int = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismLinearLayout_Layout)
            accessibilityOrder =
                a.getInt(R.styleable.ZMPrismLinearLayout_Layout_prismAccessibilityOrder, 0)

            // recycle must follow the last read, since the TypedArray is returned to a shared
            // pool.
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)

        constructor(p: ViewGroup.LayoutParams?) : super(p)

        constructor(source: MarginLayoutParams?) : super(source)

        constructor(source: LinearLayout.LayoutParams) : super(source)

        /**
         * super copies the LinearLayout fields; accessibilityOrder is copied here because the
         * platform copy knows nothing of it.
         */
        constructor(source: LayoutParams) : super(source) {
            accessibilityOrder = source.accessibilityOrder
        }
    }
}
