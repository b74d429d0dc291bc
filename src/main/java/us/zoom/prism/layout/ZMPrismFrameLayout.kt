/*
 * A FrameLayout that applies dynamic-theme background attributes and an optional rounded drawable
 * when built, and reads an accessibility role description from the same attributes. Its nested
 * LayoutParams add an accessibilityOrder, read from XML during inflation or copied from another
 * prism params object. Each time accessibility node info is built, AccessibilityHelper reorders
 * the children and applies accessibilityClickRole, so both are read then rather than at
 * construction.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import java.util.Objects
import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams
import us.zoom.prism.accessibility.AccessibilityRoleReader
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.AccessibilityHelper
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

open class ZMPrismFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismFrameLayoutStyle,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    var accessibilityClickRole: String? = null

    init {
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)
        // Passed to ViewUtils only when the attributes yield a rounded drawable; otherwise the
        // themed background from the step above is left alone.
        val drawable = ZMPrismRoundedDrawable.createFromAttributes(context, attrs, defStyleAttr, 0)
        if (drawable != null) {
            ViewUtils.setBackgroundKeepPadding(this, drawable)
        }
        accessibilityClickRole = AccessibilityRoleReader.readRoleDescription(context, attrs, defStyleAttr, 0)
    }

    /**
     * Children added without params fill the layout in both directions.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Branch order matters because each type tested is a subtype of the next: prism params, then
     * FrameLayout params, then margin params. Only the first copies accessibilityOrder; the others
     * carry over what their overload takes and start at order 0.
     */
    public override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        return when (p) {
            is LayoutParams -> LayoutParams(p)
            is FrameLayout.LayoutParams -> LayoutParams(p)
            is MarginLayoutParams -> LayoutParams(p)
            else -> LayoutParams(p)
        }
    }

    /**
     * Called during XML inflation, which is how each child's prismAccessibilityOrder gets read.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(Objects.requireNonNull(context), attrs)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityHelper.reorderChildren(this, info)
        AccessibilityHelper.applyRoleDescription(this, info, accessibilityClickRole)
    }

    /**
     * Sent to the delegate instead of the framework so resource backgrounds follow the dynamic
     * theme.
     */
    override fun setBackgroundResource(resid: Int) {
        dynamicThemeDelegate.setBackgroundResource(resid)
    }

    open class LayoutParams : FrameLayout.LayoutParams, AccessibilityOrderLayoutParams {
        override var accessibilityOrder = 0

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismFrameLayout_Layout
            )
            // Order 0 when the attribute is missing.
            accessibilityOrder = a.getInt(
                R.styleable.ZMPrismFrameLayout_Layout_prismAccessibilityOrder,
                0
            )
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(width: Int, height: Int, gravity: Int) : super(width, height, gravity)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: FrameLayout.LayoutParams) : super(source)
        constructor(params: LayoutParams) : super(params) {
            accessibilityOrder = params.accessibilityOrder
        }

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
