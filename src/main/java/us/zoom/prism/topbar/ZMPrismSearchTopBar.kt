/*
 * Implements a search-screen top bar with a back button, a clear button and a text field. Its
 * background is blended between two colors as an AppBarLayout collapses it. Both colors are read
 * from attributes in init, and the status bar starts with the expanded color. onOffsetChanged
 * turns the scroll offset into a 0 to 1 progress value. That value drives the blended background,
 * the status bar when immersiveStatusBar is set, and getImmersiveStatusBarColor. The back button
 * reports to the listener, while the clear button only empties the field.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.material.appbar.AppBarLayout

import com.google.android.material.animation.ArgbEvaluatorCompat

import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.utils.StatusBarUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismSearchTopBarLayoutBinding

/**
 * A custom top bar component for search screens. It includes a back button,
 * a clear button, and a search text field.
 */
public class ZMPrismSearchTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismChipTabLayoutStyle,
    defStyleRes: Int = 0,
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {

    // Defines the callback for top bar actions.
    public interface SearchTopBarActionListener {
        /** Called when the back button is clicked. */
        public fun onBack() {}
    }

    /** Optional listener to receive traffic from this component. */
    public var actionListener: SearchTopBarActionListener? = null

    public val edtSearch: ZMPrismEditText
    private val backButton: ZMPrismButton
    private val clearButton: ZMPrismButton

    /**
     * These are fixed once init has resolved them from attributes.
     */
    private var expandedColor = 0
    private var collapsedColor = 0

    /**
     * The value is 0 when fully expanded and 1 when fully collapsed, and only onOffsetChanged
     * writes it.
     */
    private var searchProgress = 0f

    init {
        minimumHeight = context.resources
            .getDimensionPixelSize(R.dimen.zm_prism_search_top_bar_min_height)

        val binding = ZmPrismSearchTopBarLayoutBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ this,
        )

        edtSearch = binding.editText
        backButton = binding.btnBack
        clearButton = binding.btnClear

        val defaultTypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSearchTopBar, defStyleAttr, defStyleRes)

        // A missing hint becomes empty text rather than null.
        edtSearch.hint = defaultTypedArray.getText(R.styleable.ZMPrismSearchTopBar_android_hint) ?: ""

        expandedColor = DynamicThemeHelper.getInstance()
            .resolveColor(
                context,
                defaultTypedArray,
                R.styleable.ZMPrismSearchTopBar_prismExpansionBackgroundColor,
                R.color.background_bg_darker_neutral,
            )
        collapsedColor = DynamicThemeHelper.getInstance()
            .resolveColor(
                context,
                defaultTypedArray,
                R.styleable.ZMPrismSearchTopBar_prismCollapseBackgroundColor,
                R.color.background_bg_default,
            )

        defaultTypedArray.recycle()

        backButton.setOnClickListener { onBackClick() }
        clearButton.setOnClickListener { onClearClick() }

        // This is set unconditionally at creation. Later updates in onOffsetChanged happen only
        // when immersiveStatusBar is set.
        StatusBarUtils.setStatusBarColor(context, expandedColor)
    }

    private fun onBackClick() {
        actionListener?.onBack()
    }

    private fun onClearClick() {
        // Clearing only empties the text and does not notify the listener.
        edtSearch.setText(null)
    }

    override fun getImmersiveStatusBarColor(): Int? {
        // Exact ends return the stored colors, and equal colors skip interpolation. Otherwise each
        // ARGB channel is blended, so a progress of 0.5 gives the midpoint of each channel.
        return when (searchProgress) {
            0f -> expandedColor
            1f -> collapsedColor
            else -> {
                if (expandedColor == collapsedColor) {
                    expandedColor
                } else {
                    ArgbEvaluatorCompat.getInstance().evaluate(searchProgress, expandedColor, collapsedColor)
                }
            }
        }
    }

    public override val scrollFlags: Int
        get() {
        // There is no SNAP flag, so the bar can rest partly collapsed at any offset.
        return AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    }

    public fun getText(): String {
        return edtSearch.text?.toString() ?: ""
    }

    public override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val completion = -offset.toFloat()
        // Translating by the negated offset cancels the AppBarLayout movement, so the bar stays
        // visually in place while it collapses.
        translationY = completion

        // For example, with a totalScrollRange of 120 and an offset of -30, completion is 30 and
        // progress is 0.25.
        searchProgress = completion / appBarLayout.totalScrollRange

        // When both colors are equal, the background and status bar are left untouched.
        if (expandedColor != collapsedColor) {
            val color = ArgbEvaluatorCompat.getInstance().evaluate(searchProgress, expandedColor, collapsedColor)

            setBackgroundColor(color)
            if (immersiveStatusBar) {
                StatusBarUtils.setStatusBarColor(context, color)
            }
        }
    }
}
