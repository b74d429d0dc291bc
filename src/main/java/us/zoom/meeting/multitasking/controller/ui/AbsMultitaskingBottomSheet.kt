package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet laid over the meeting: the view of [getBottomSheetRootViewGroup] slides on a
 * [ZmMultitaskingBottomSheetBehavior] (hideable, starts hidden). Collapsed is half screen and
 * expanded is full screen. Subclasses get the sheet's moves through [onStateChanged] and [onSlide].
 */
abstract class AbsMultitaskingBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            this@AbsMultitaskingBottomSheet.onStateChanged(bottomSheet, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            this@AbsMultitaskingBottomSheet.onSlide(bottomSheet, slideOffset)
        }
    }

    /**
     * The view that slides; it must already be a child of this layout.
     */
    abstract fun getBottomSheetRootViewGroup(): ViewGroup

    open fun onStateChanged(bottomSheet: View, newState: Int) {}

    open fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * Attaches the behavior to the sheet view on first use.
     */
    private fun requireBehavior(): BottomSheetBehavior<ViewGroup> {
        behavior?.let { return it }
        val sheet = getBottomSheetRootViewGroup()
        val params = sheet.layoutParams as? LayoutParams
            ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val newBehavior = ZmMultitaskingBottomSheetBehavior<ViewGroup>()
        newBehavior.isHideable = true
        newBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        newBehavior.addBottomSheetCallback(sheetCallback)
        params.behavior = newBehavior
        sheet.layoutParams = params
        behavior = newBehavior
        return newBehavior
    }

    fun setPeekHeight(peekHeight: Int) {
        requireBehavior().peekHeight = peekHeight
    }

    fun setSkipCollapsed(skipCollapsed: Boolean) {
        requireBehavior().skipCollapsed = skipCollapsed
    }

    /**
     * One of BottomSheetBehavior's STATE_ values.
     */
    fun setBottomSheetState(state: Int) {
        requireBehavior().state = state
    }

    fun getBottomSheetState(): Int = requireBehavior().state

    open fun showHalfScreen() {
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    open fun showFullScreen() {
        setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun hideBottomSheet() {
        setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun isHidden(): Boolean = getBottomSheetState() == BottomSheetBehavior.STATE_HIDDEN

    fun isHalfScreen(): Boolean = getBottomSheetState() == BottomSheetBehavior.STATE_COLLAPSED

    fun isFullScreen(): Boolean = getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED

    fun isBottomSheetShown(): Boolean = !isHidden()

    fun isBottomSheetExpanded(): Boolean = isFullScreen()

    /**
     * Detaches the behavior's callback; a later call attaches a fresh behavior.
     */
    open fun destroy() {
        behavior?.removeBottomSheetCallback(sheetCallback)
        behavior = null
    }
}
