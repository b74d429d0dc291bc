/*
 * Gives a RelativeLayout the same Prism handling as the Prism LinearLayout: styled background,
 * child params carrying accessibilityOrder, and adjusted accessibility node info. Construction
 * applies background attributes through a ViewBackgroundHelper, may then install a rounded
 * drawable, and finally reads a role description. The generateLayoutParams and
 * generateDefaultLayoutParams overrides each return the nested LayoutParams, and
 * setBackgroundResource reuses the helper from init.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RelativeLayout
import java.util.Objects
import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams
import us.zoom.prism.accessibility.AccessibilityRoleReader
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.AccessibilityHelper
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

/**
 * Prism Toolkit implementation of RelativeLayout that provides:
 *  - consistent styling with Prism attributes
 *  - extended LayoutParams with support of custom properties
 *  - accessibility features
 *  - background drawable customisation
 */
open class ZMPrismRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismRelativeLayoutStyle,
    defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * One helper instance serves both init and setBackgroundResource for the view's lifetime.
     */
    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    /**
     * Public and mutable; a new value is picked up the next time node info is built, where it is
     * passed to applyRoleDescription.
     */
    var accessibilityClickRole: String?

    init {
        // Runs before the rounded drawable step. When createFromAttributes returns non-null,
        // setBackgroundKeepPadding is the last background call in init.
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)

        // Passes 0 as the default style resource, so only the theme style named by defStyleAttr
        // supplies defaults, not the constructor's defStyleRes.
        ZMPrismRoundedDrawable.createFromAttributes(context, attrs, defStyleAttr, 0)
            ?.let { backgroundDrawable -> ViewUtils.setBackgroundKeepPadding(this, backgroundDrawable) }

        accessibilityClickRole = AccessibilityRoleReader.readRoleDescription(context, attrs, defStyleAttr, 0)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        // With no orientation to consider, children without params always wrap on both axes and
        // start with accessibilityOrder 0.
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        // Most specific type first: a Prism LayoutParams is also a RelativeLayout.LayoutParams, so
        // this order makes the Prism branch keep accessibilityOrder, the RelativeLayout branch
        // keep the platform fields, and the margin branch keep margins and size only.
        return when (p) {
            is LayoutParams -> LayoutParams(p)
            is RelativeLayout.LayoutParams -> LayoutParams(p)
            is MarginLayoutParams -> LayoutParams(p)
            else -> LayoutParams(p)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        // The helpers run after super so they adjust an already populated node.
        AccessibilityHelper.reorderChildren(this, info)
        AccessibilityHelper.applyRoleDescription(this, info, accessibilityClickRole)
    }

    override fun setBackgroundResource(resid: Int) {
        // No super call: the resource goes to the helper used in init.
        dynamicThemeDelegate.setBackgroundResource(resid)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        // Used for XML-inflated children so their prism attributes are parsed; requireNonNull
        // throws if context is null.
        return LayoutParams(Objects.requireNonNull(context), attrs)
    }

    /**
     * RelativeLayout LayoutParams that provides custom attributes:
     *  prism:prismAccessibilityOrder
     */
    open class LayoutParams : RelativeLayout.LayoutParams, AccessibilityOrderLayoutParams {

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        /**
         * Stays 0 unless set by the attribute constructor or the Prism copy constructor.
         */
        override var accessibilityOrder: Int = 0

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRelativeLayout_Layout)

            accessibilityOrder =
                a.getInt(R.styleable.ZMPrismRelativeLayout_Layout_prismAccessibilityOrder, 0)

            // recycle comes after the only read, since the TypedArray returns to a shared pool.
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(p: ViewGroup.LayoutParams?) : super(p)

        constructor(source: MarginLayoutParams?) : super(source)

        constructor(source: RelativeLayout.LayoutParams) : super(source)

        constructor(source: LayoutParams) : super(source) {
            // super copies the RelativeLayout fields; accessibilityOrder is copied here because
            // the platform copy knows nothing of it.
            accessibilityOrder = source.accessibilityOrder
        }
    }
}
