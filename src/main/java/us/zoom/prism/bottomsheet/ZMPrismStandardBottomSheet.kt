package us.zoom.prism.bottomsheet

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R

/**
 * A bottom sheet that stays part of its screen (not a dialog): a vertical layout whose first child is a
 * drag handle; tapping the handle expands or collapses the sheet through the behaviour attached to it.
 */
class ZMPrismStandardBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val dragHandle = View(context)
    private var behavior: BottomSheetBehavior<*>? = null

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        dragHandle.background = GradientDrawable().apply {
            cornerRadius = 2 * density
            setColor(context.getColor(R.color.border_border_subtle_neutral))
        }
        dragHandle.contentDescription = context.getString(R.string.zm_prism_acc_bottom_sheet_drag_handle)
        dragHandle.setOnClickListener {
            behavior?.let {
                it.state = if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        val margin = resources.getDimensionPixelSize(R.dimen.zm_prism_bottom_sheet_default_top_margin)
        addView(dragHandle, LayoutParams((32 * density).toInt(), (4 * density).toInt()).apply {
            gravity = android.view.Gravity.CENTER_HORIZONTAL
            topMargin = margin
            bottomMargin = margin
        })
    }

    fun setDragHandleViewVisibility(visibility: Int) {
        dragHandle.visibility = visibility
    }

    /** The behaviour that moves this sheet; the drag handle drives it. */
    fun attachBottomSheetBehavior(behavior: BottomSheetBehavior<*>) {
        this.behavior = behavior
    }
}
