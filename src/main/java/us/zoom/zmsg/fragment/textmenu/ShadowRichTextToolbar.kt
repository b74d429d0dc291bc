/*
 * Horizontally scrolling rich-text toolbar that tells a ScrollListener whether start and end edge
 * stripes should show, recomputed on overscroll and size change. While a touch is in progress it
 * also suspends the hosting ZMActivity's gesture finish.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar

/**
 * A RichTextToolbar with shadow stripes.
 */
class ShadowRichTextToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZMRichTextToolbar(context, attrs, defStyle) {

    private var callback: ScrollListener? = null

    /**
     * Calls disableFinishActivityByGesture(true) on ACTION_DOWN and false on ACTION_UP or
     * ACTION_CANCEL, so the flag holds only while a finger is down; with a non-ZMActivity context
     * only normal dispatch runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val activity = context as? ZMActivity
        ev?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> activity?.disableFinishActivityByGesture(true)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> activity?.disableFinishActivityByGesture(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Once scrolled, the end stripe hides when clampedX says the end is reached; at scrollX 0
        // it follows canScrollHorizontally(1), so an unscrolled, overflowing toolbar gives start
        // false, end true.
        callback?.onScrollStateChanged(
            showStartStripe = scrollX != 0,
            showEndStripe = if (scrollX != 0) !clampedX else canScrollHorizontally(1)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        callback?.onScrollStateChanged(showStartStripe = scrollX > 0, showEndStripe = canScrollHorizontally(1))
    }

    fun setCallback(listener: ScrollListener?) {
        callback = listener
    }

    interface ScrollListener {
        fun onScrollStateChanged(showStartStripe: Boolean, showEndStripe: Boolean)
    }
}
