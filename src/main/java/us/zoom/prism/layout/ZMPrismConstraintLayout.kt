/*
 * A ConstraintLayout that applies dynamic-theme background attributes and an optional rounded
 * drawable when built, and reads an accessibility role description from the same attributes. Its
 * nested LayoutParams carry an accessibilityOrder, read from XML during inflation or copied from
 * params of the same type. When the accessibility node is built, AccessibilityHelper reorders the
 * children and applies the stored role, so accessibilityClickRole and each child's order only take
 * effect then.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Objects
import us.zoom.prism.accessibility.AccessibilityOrderLayoutParams
import us.zoom.prism.accessibility.AccessibilityRoleReader
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.AccessibilityHelper
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

open class ZMPrismConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismConstraintLayoutStyle,
    defStyleRes: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    var accessibilityClickRole: String? = null

    init {
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)
        // The rounded drawable step runs after the themed background; when the attributes yield no
        // drawable it is skipped and nothing further is set.
        val drawable = ZMPrismRoundedDrawable.createFromAttributes(context, attrs, defStyleAttr, 0)
        if (drawable != null) {
            ViewUtils.setBackgroundKeepPadding(this, drawable)
        }
        accessibilityClickRole = AccessibilityRoleReader.readRoleDescription(context, attrs, defStyleAttr, 0)
    }

    /**
     * Children added without params get WRAP_CONTENT in both directions.
     */
    public override fun generateDefaultLayoutParams(): ZMPrismConstraintLayout.LayoutParams {
        return ZMPrismConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Each branch builds new prism params; only the first, matched by smart cast to the copy
     * overload, keeps accessibilityOrder, while ConstraintLayout and plain params start at 0.
     */
    public override fun generateLayoutParams(p: ViewGroup.LayoutParams): ZMPrismConstraintLayout.LayoutParams {
        return when (p) {
            is ZMPrismConstraintLayout.LayoutParams -> ZMPrismConstraintLayout.LayoutParams(p)
            is ConstraintLayout.LayoutParams -> ZMPrismConstraintLayout.LayoutParams(p)
            else -> ZMPrismConstraintLayout.LayoutParams(p)
        }
    }

    /**
     * Used during XML inflation, so this is where prismAccessibilityOrder is read for each child.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ZMPrismConstraintLayout.LayoutParams {
        return ZMPrismConstraintLayout.LayoutParams(Objects.requireNonNull(context), attrs)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityHelper.reorderChildren(this, info)
        AccessibilityHelper.applyRoleDescription(this, info, accessibilityClickRole)
    }

    /**
     * Goes to the delegate instead of the framework, so backgrounds set by resource id pass
     * through the dynamic-theme helper.
     */
    override fun setBackgroundResource(resId: Int) {
        dynamicThemeDelegate.setBackgroundResource(resId)
    }

    open class LayoutParams : ConstraintLayout.LayoutParams, AccessibilityOrderLayoutParams {
        override var accessibilityOrder = 0

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.ZMPrismConstraintLayout_Layout)
            // A missing attribute gives order 0.
            accessibilityOrder = a.getInt(R.styleable.ZMPrismConstraintLayout_Layout_prismAccessibilityOrder, 0)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
        constructor(source: ConstraintLayout.LayoutParams) : super(source)
        constructor(source: ZMPrismConstraintLayout.LayoutParams) : super(source) {
            accessibilityOrder = source.accessibilityOrder
        }

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
