package us.zoom.prism.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.helper.widget.Flow
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.log.PrismLog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismToolbarLayoutBinding

/**
 * A container of clickable tool elements.
 *
 * Use this custom view to define the [LayoutParams.ELEMENT_ICON] of [ZMPrismButton], which basically function as icon sets.
 * This container also allows basic button elements with [LayoutParams.ELEMENT_TEXT].
 *
 * ### It supports theme attributes:
 * - [R.styleable.ZMPrismToolbar_prismToolbarChainStyle]: chain style of the elements. ([CHAIN_PACKED_START] by default)
 * - [R.styleable.ZMPrismToolbar_prismToolbarGap]: horizontal gap between the elements. (0 by default)
 *
 * @see ZMPrismToolbar.LayoutParams
 */
class ZMPrismToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismToolbarStyle,
    @StyleRes defStyleRes: Int = 0
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "ZMPrismToolbar"

        /**
         * Defines the chain style of the elements in the Tool Bar
         *
         * @see setChainStyle
         */
        const val CHAIN_SPREAD = Flow.CHAIN_SPREAD
        const val CHAIN_SPREAD_INSIDE = Flow.CHAIN_SPREAD_INSIDE
        const val CHAIN_PACKED_CENTER = Flow.CHAIN_PACKED
        /**
         * These two values sit beside Flow's own chain constants and must not equal any of them.
         * setChainStyle turns both into Flow.CHAIN_PACKED with a bias of 0 or 1.
         */
        const val CHAIN_PACKED_START = 3
        const val CHAIN_PACKED_END = 4
    }

    @IntDef(CHAIN_SPREAD, CHAIN_SPREAD_INSIDE, CHAIN_PACKED_CENTER, CHAIN_PACKED_START, CHAIN_PACKED_END)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ToolsChainStyle

    /**
     * The Flow places every child whose LayoutParams has an element type other than ELEMENT_NONE.
     * Other children are ordinary ConstraintLayout children.
     */
    private val toolsFlow: Flow

    init {
        // Inflating with this view as root runs the overridden addView before toolsFlow is
        // assigned on the next line. Children of this layout must therefore keep ELEMENT_NONE, or
        // addView would touch toolsFlow before it is set.
        val binding = ZmPrismToolbarLayoutBinding.inflate(LayoutInflater.from(context), this)
        toolsFlow = binding.toolsFlow

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismToolbar, defStyleAttr, defStyleRes
        )

        // If the attribute is missing, the elements are packed together with bias 0, at the start
        // of the row.
        val chainStyle = a.getInt(R.styleable.ZMPrismToolbar_prismToolbarChainStyle, CHAIN_PACKED_START)
        val toolsGap = a.getDimensionPixelSize(R.styleable.ZMPrismToolbar_prismToolbarGap, 0)

        a.recycle()

        setChainStyle(chainStyle)
        setElementGap(toolsGap)
    }

    /**
     * Creates an icon element styled by [R.style.ZMPrismToolbarIcon].
     */
    private fun createIconButton(): ZMPrismButton {
        val themedContext = ContextUtils.createThemedContext(context, R.style.ZMPrismToolbarIcon)
        return ZMPrismButton(themedContext, null, 0)
    }

    fun setChainStyle(@ToolsChainStyle style: Int) {
        // Every branch sets the bias as well as the style. A later switch from packed start or end
        // to another style then does not keep the old 0 or 1 bias.
        when (style) {
            CHAIN_SPREAD -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_SPREAD)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_SPREAD_INSIDE -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_PACKED_CENTER -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(0.5f)
            }

            CHAIN_PACKED_START -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(0f)
            }

            CHAIN_PACKED_END -> {
                toolsFlow.setHorizontalStyle(Flow.CHAIN_PACKED)
                toolsFlow.setHorizontalBias(1f)
            }

            else -> {
                // An unknown value changes nothing: the previous style and bias stay in effect.
                PrismLog.error(TAG, "[setChainStyle] Unknown style: $style")
            }
        }
    }

    fun setElementGap(@Px gap: Int) {
        toolsFlow.setHorizontalGap(gap)
    }

    /**
     * Adds a new icon using [resId].
     *
     * The drawable object will be obtained from the resolver of [DynamicThemeHelper].
     *
     * @param resId The resource identifier of the drawable.
     *
     * @return A [ZMPrismButton] bound to this icon.
     *
     * @see DynamicThemeHelper
     */
    fun addIconResource(@DrawableRes resId: Int): ZMPrismButton {
        return addIconResourceWithDescription(resId, null)
    }

    /**
     * Adds a new icon using [resId].
     *
     * The drawable object will be obtained from the resolver of [DynamicThemeHelper].
     *
     * @param resId The resource identifier of the drawable.
     * @param contentDescription Content description of the icon button.
     *
     * @return A [ZMPrismButton] bound to this icon.
     *
     * @see DynamicThemeHelper
     */
    fun addIconResourceWithDescription(
        @DrawableRes resId: Int,
        contentDescription: CharSequence?
    ): ZMPrismButton {
        val resolver = DynamicThemeHelper.getInstance()
        val drawable = resolver.getDrawable(context, resId)
        // A missing drawable is only logged. The button is still added, with a null icon.
        if (drawable == null) {
            PrismLog.error(TAG, "[addIcon] drawable not found.")
        }
        return addIconDrawableWithDescription(drawable, contentDescription)
    }

    /**
     * Adds a new text button using [resId].
     *
     * @param resId The resource identifier of the text string.
     *
     * @return A [ZMPrismButton] bound to this text.
     *
     * @see ZMPrismToolbar.addText
     */
    fun addTextResource(@StringRes resId: Int): ZMPrismButton {
        val text = context.getString(resId)
        return addText(text)
    }

    /**
     * Adds a new text button using [String].
     *
     * The button is styled by [R.style.ZMPrismToolbarButton].
     *
     * @param text The text string.
     *
     * @return A [ZMPrismButton] bound to this text.
     */
    fun addText(text: CharSequence): ZMPrismButton {
        val button = createTextButton()
            .also {
                it.text = text
            }

        // ELEMENT_TEXT makes the overridden addView register the button with toolsFlow.
        addView(button, LayoutParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            elementType = LayoutParams.ELEMENT_TEXT
        ))

        return button
    }

    /**
     * Adds a new icon directly using [drawable].
     *
     * @param drawable The icon to be added.
     *
     * @return A [ZMPrismButton] bound to this icon.
     *
     * @see addIconDrawableWithDescription
     */
    fun addIconDrawable(drawable: Drawable?): ZMPrismButton {
        return addIconDrawableWithDescription(drawable, null)
    }

    /**
     * Adds a new icon directly using [drawable].
     *
     * @param drawable The icon to be added.
     * @param contentDescription Content description of the icon button.
     *
     * @return A [ZMPrismButton] bound to this icon.
     */
    fun addIconDrawableWithDescription(
        drawable: Drawable?,
        contentDescription: CharSequence?
    ): ZMPrismButton {
        val button = createIconButton()
            .also { zmPrismButton ->
                zmPrismButton.icon = drawable
            }

        val params = LayoutParams(
            width = ViewGroup.LayoutParams.WRAP_CONTENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            elementType = LayoutParams.ELEMENT_ICON
        )

        addView(button, params)
        // A null description leaves the button without one.
        button.contentDescription = contentDescription

        return button
    }

    /**
     * Removes all icon elements from this [ZMPrismToolbar].
     *
     * If you want to remove a specific element, just use [removeView] and pass [ZMPrismButton] as the parameter.
     */
    fun removeIconButtons() {
        // The ids are read once, before any view is removed.
        val ids = toolsFlow.referencedIds
        ids.forEach { id ->
            val child = findViewById<View>(id)
            if (child != null) {
                val layoutParams = child.layoutParams
                // Only children with this class's LayoutParams and ELEMENT_ICON are removed. Text
                // buttons and untyped views stay.
                if (layoutParams is LayoutParams && layoutParams.elementType == LayoutParams.ELEMENT_ICON) {
                    toolsFlow.removeView(child)
                    removeView(child)
                }
            }
        }
    }

    /**
     * Removes all text elements from this [ZMPrismToolbar].
     *
     * If you want to remove a specific element, just use [removeView] and pass [ZMPrismButton] as the parameter.
     */
    fun removeTextButtons() {
        val ids = toolsFlow.referencedIds
        ids.forEach { id ->
            val child = findViewById<View>(id)
            if (child != null) {
                val layoutParams = child.layoutParams
                if (layoutParams is LayoutParams && layoutParams.elementType == LayoutParams.ELEMENT_TEXT) {
                    toolsFlow.removeView(child)
                    removeView(child)
                }
            }
        }
    }

    /**
     * Removes all elements from this [ZMPrismToolbar].
     *
     * If you want to remove a specific element, just use [removeView] and pass [ZMPrismButton] as the parameter.
     */
    fun clearElements() {
        val ids = toolsFlow.referencedIds
        // Every child is looked up before any is removed. All referenced children go, whatever
        // their element type.
        ids.map { findViewById<View>(it) }.forEach { child ->
            if (child != null) {
                toolsFlow.removeView(child)
                removeView(child)
            }
        }
    }

    private fun createTextButton(): ZMPrismButton {
        val themedContext = ContextUtils.createThemedContext(context, R.style.ZMPrismToolbarButton)
        return ZMPrismButton(themedContext, null, 0)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {

        // The Flow refers to children by id, so each child needs an id before registration.
        // generateViewId gives one that does not clash with ids generated for resources.
        if (child.id == View.NO_ID) {
            child.id = View.generateViewId()
        }

        // The child joins this layout before the Flow refers to it.
        super.addView(child, index, params)

        // Children with ELEMENT_NONE, or with LayoutParams of another class, are added but not
        // placed by the Flow.
        if (params is LayoutParams && params.elementType != LayoutParams.ELEMENT_NONE) {
            toolsFlow.addView(child)
        }
    }

    override fun removeView(view: View) {

        val layoutParams = view.layoutParams
        // The view is unregistered from the Flow first, so the Flow keeps no id of a removed
        // child.
        if (layoutParams is LayoutParams && layoutParams.elementType != LayoutParams.ELEMENT_NONE) {
            toolsFlow.removeView(view)
        }

        super.removeView(view)
    }

    /**
     * ViewGroup's removeViewInLayout does not go through removeView, so it needs its own
     * unregistering.
     */
    override fun removeViewInLayout(view: View) {

        val layoutParams = view.layoutParams
        if (layoutParams is LayoutParams && layoutParams.elementType != LayoutParams.ELEMENT_NONE) {
            toolsFlow.removeView(view)
        }

        super.removeViewInLayout(view)
    }

    class LayoutParams : ZMPrismConstraintLayout.LayoutParams {

        companion object {
            const val ELEMENT_NONE = 0

            /**
             * Defines an icon that will be placed in [ZMPrismToolbar] as one of its elements.
             */
            const val ELEMENT_ICON = 1

            /**
             * Defines a text button that will be placed in [ZMPrismToolbar] as one of its elements.
             */
            const val ELEMENT_TEXT = 2
        }

        @IntDef(ELEMENT_NONE, ELEMENT_ICON, ELEMENT_TEXT)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ElementType

        /**
         * Defines the element type.
         */
        @ElementType
        var elementType: Int = ELEMENT_NONE

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(
                attrs, R.styleable.ZMPrismToolbar_Layout
            )

            // Children declared in XML are ELEMENT_NONE unless prismToolbarElement is given.
            elementType = a.getInt(R.styleable.ZMPrismToolbar_Layout_prismToolbarElement, ELEMENT_NONE)

            a.recycle()
        }

        constructor(width: Int, height: Int, @ElementType elementType: Int) : super(width, height) {
            this.elementType = elementType
        }

        /**
         * The type stays ELEMENT_NONE. generateDefaultLayoutParams uses this, so a child added
         * without params is not placed by the Flow.
         */
        constructor(width: Int, height: Int) : super(width, height)

        /**
         * Copying from a plain ViewGroup.LayoutParams carries no element type, so the result is
         * ELEMENT_NONE.
         */
        constructor(p: ViewGroup.LayoutParams) : super(p)

        constructor(source: LayoutParams) : super(source) {
            elementType = source.elementType
        }
    }

    public override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Used when XML children are inflated, so their prismToolbarElement attribute is read.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

}
