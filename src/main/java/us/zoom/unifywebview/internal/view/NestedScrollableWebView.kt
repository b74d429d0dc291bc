/*
 * Makes a WebView take part in AndroidX nested scrolling as a vertical child, and reports changes
 * in whether it is shown. onTouchEvent turns each drag into pre-scroll and scroll dispatches to
 * the nested parent through NestedScrollingChildHelper, then always passes the event on to
 * WebView's own handling. On a release faster than the minimum fling speed it starts an
 * OverScroller, and FlingRunnable forwards the scroller's steps to the parent as non-touch
 * pre-scrolls on each animation frame. The touch fields hold state for one gesture and are cleared
 * by resetTouchState on up or cancel, while mScrollOffsetY and the scroller belong to the fling
 * and are cleared by resetScrollState. The NestedScrollingChild overloads without a type argument
 * map to the touch type.
 */
package us.zoom.unifywebview.internal.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import androidx.lifecycle.Lifecycle
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper

class NestedScrollableWebView @JvmOverloads constructor(
    c: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : WebView(c, attrs, defStyle), NestedScrollingChild3 {

    interface VisibilityListener {
        fun onVisibilityChange(shown: Boolean)
    }

    companion object {
        private const val TAG = "UnifyWebView"
    }

    private var mVisibilityListener: VisibilityListener? = null
    /**
     * Last shown state reported to the listener; it starts false, so the first check that finds
     * the view shown reports true.
     */
    private var mVisible = false

    private val nestedScrollingChildHelper = NestedScrollingChildHelper(this)

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        dispatchVisibilityChange()
    }

    fun setOnVisibilityChangeListener(l: VisibilityListener) {
        mVisibilityListener = l
    }

    /**
     * Compares isShown with the last reported value and calls the listener only on a change, so
     * repeated checks from visibility or lifecycle updates don't produce duplicate notifications.
     */
    private fun dispatchVisibilityChange() {
        if (mVisible != isShown) {
            mVisible = isShown
            mVisibilityListener?.onVisibilityChange(mVisible)
        }
    }

    /**
     * URL which is loading or already loaded by the WebView.
     *
     * Empty means no url is set.
     */
    var homeUrl = ""

    /**
     * Records the URL after handing it to WebView, so homeUrl holds the latest request made
     * through either loadUrl overload.
     */
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        homeUrl = url
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)
        homeUrl = url
    }

    private var lifecycleState: Lifecycle.State = Lifecycle.State.DESTROYED

    /**
     * Stores the new state and re-checks visibility, so the listener may be told of a change from
     * here as well as from onVisibilityChanged.
     */
    fun updateLifecycleState(state: Lifecycle.State) {
        lifecycleState = state

        dispatchVisibilityChange()
    }

    private var mVelocityTracker: VelocityTracker? = null

    /**
     * Set once a move passes the touch slop within a gesture; until then moves are not dispatched
     * to the nested parent.
     */
    private var mIsBeingDragged = false

    private val mTouchSlop: Int

    private val mMaxFlingVelocity: Int

    private val mMinFlingVelocity: Int

    private var mLastTouchY = 0f

    /**
     * Reused out-arrays for the helper: mScrollOffset receives how far this view moved in its
     * window and mScrollConsumed how much the parent took, with index 1 holding the vertical
     * value.
     */
    private val mScrollOffset = IntArray(2)

    private val mScrollConsumed = IntArray(2)

    // Last fling position already dispatched to the nested parent
    private var mScrollOffsetY = 0

    /**
     * Sum of window offsets during the current gesture, added to the velocity-tracker copy of each
     * event so velocity is measured in a frame that doesn't shift when the parent moves this view.
     */
    private var mNestedOffsetY = 0

    private var mScroller: OverScroller = OverScroller(context)

    private val mFlingRunnable = FlingRunnable()

    init {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        mMinFlingVelocity = configuration.scaledMinimumFlingVelocity
        mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity

        isFocusableInTouchMode = true

        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With nested scrolling off, the view behaves as a plain WebView and no tracking is done.
        if (!isNestedScrollingEnabled) {
            return super.onTouchEvent(event)
        }

        val vtev: MotionEvent

        // The tracker is recycled at the end of every gesture, so it is obtained again here on the
        // next event.
        ensureVelocityTracker()

        // A separate copy carries the accumulated nested offset for the velocity tracker, while
        // the original event gets only per-step corrections before it reaches WebView.
        vtev = MotionEvent.obtain(event)
        vtev.offsetLocation(0f, mNestedOffsetY.toFloat())
        // Velocity is only tracked while a single pointer is down
        val trackMovement = event.pointerCount == 1
        if (!trackMovement) {
            mVelocityTracker?.clear()
        }
        val actionMasked = event.actionMasked
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any running fling; FlingRunnable then finds computeScrollOffset false on
                // its next frame and ends the non-touch nested scroll.
                mScroller.abortAnimation()
                mLastTouchY = averageY(event)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            // The reference position is the average of all pointers, so adding or lifting a finger
            // resets it instead of producing a jump in the next delta.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> mLastTouchY =
                averageY(event)

            MotionEvent.ACTION_MOVE -> {
                val currentY = averageY(event)
                var deltaY = mLastTouchY - currentY
                // The first move past the slop starts dragging and removes the slop from the delta
                // so content doesn't jump; with a slop of 8, a delta of 12 becomes 4 and a delta
                // of -12 becomes -4.
                if (!mIsBeingDragged && abs(deltaY) > mTouchSlop) {
                    mIsBeingDragged = true
                    val parent = this.parent
                    // Keep the parent from intercepting while dragging
                    parent?.requestDisallowInterceptTouchEvent(true)
                    if (deltaY > 0f) {
                        deltaY -= mTouchSlop
                    } else {
                        deltaY += mTouchSlop
                    }
                }
                if (mIsBeingDragged) {
                    mLastTouchY = currentY
                    // Dispatch up to the nested parent first
                    if (dispatchNestedPreScroll(
                            0, deltaY.roundToInt(), mScrollConsumed, mScrollOffset
                        )
                    ) {
                        // When the parent consumed part of the delta, only the rest remains here,
                        // and the reference Y and the event are shifted by how far this view moved
                        // in its window so the next delta isn't skewed by that move.
                        deltaY -= mScrollConsumed[1]
                        mLastTouchY -= mScrollOffset[1].toFloat()
                        event.offsetLocation(0f, -mScrollOffset[1].toFloat())
                        mNestedOffsetY += mScrollOffset[1]
                    }
                    val oldY = scrollY

                    // Clamps the would-be scroll position to the scroll range to find how much
                    // this view can absorb; with range 2000, height 800, scrollY 1190 and delta
                    // 30, rangeY is 1200, newScrollY 1200, scrolledDeltaY 10 and unconsumedY 20.
                    val rangeY = computeVerticalScrollRange() - height
                    val newScrollY = min(max(0, oldY + deltaY.roundToInt()), rangeY)

                    val scrolledDeltaY = newScrollY - oldY
                    val unconsumedY = deltaY.roundToInt() - scrolledDeltaY

                    if (unconsumedY != 0) {
                        // Pass what this view can't scroll on to the nested parent
                        dispatchNestedScroll(
                            0, scrolledDeltaY, 0, unconsumedY, mScrollOffset, ViewCompat.TYPE_TOUCH, mScrollConsumed
                        )
                        // Same window-offset correction as after the pre-scroll, since the parent
                        // may have moved this view while taking the unconsumed part.
                        mLastTouchY -= mScrollOffset[1].toFloat()
                        event.offsetLocation(0f, -mScrollOffset[1].toFloat())
                        mNestedOffsetY += mScrollOffset[1]
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                resetTouchState()
            }

            MotionEvent.ACTION_UP -> {
                // The final event is added before velocity is computed in pixels per second,
                // capped at the maximum fling speed.
                val velocityTracker = mVelocityTracker
                if (velocityTracker != null) {
                    velocityTracker.addMovement(vtev)
                    velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity.toFloat())
                    val initialVelocity = velocityTracker.yVelocity.toInt()
                    if (abs(initialVelocity) >= mMinFlingVelocity) {
                        // Velocity is negated because a finger moving down, which gives positive Y
                        // velocity, scrolls content toward the top; the fling starts only if the
                        // parent did not take it in pre-fling.
                        if (!dispatchNestedPreFling(0f, -initialVelocity.toFloat())) {
                            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
                            // The scroller starts at 0 with unbounded Y limits; only its change in
                            // position between frames matters, because FlingRunnable sends those
                            // differences to the parent.
                            mScroller.fling(
                                0, 0, 0, -initialVelocity, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0
                            )
                            postOnAnimation(mFlingRunnable)
                            dispatchNestedFling(0f, -initialVelocity.toFloat(), true)
                        }
                    }
                }
                // Runs after the fling has started, so it ends only the touch-type nested scroll
                // and leaves the non-touch one open for the fling.
                resetTouchState()
            }
        }

        // After an up or cancel the tracker has already been recycled, so this add is skipped.
        if (trackMovement) {
            mVelocityTracker?.addMovement(vtev)
        }
        vtev.recycle()
        // The event, possibly offset above, always reaches WebView, so its own touch handling
        // still runs.
        return super.onTouchEvent(event)
    }

    private fun resetTouchState() {
        mIsBeingDragged = false
        // Notify the end of the nested scroll
        stopNestedScroll()
        mNestedOffsetY = 0
        mScrollConsumed.fill(0)
        mScrollOffset.fill(0)
        recycleVelocityTracker()
    }

    private fun init() {
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(
            dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH
        )
    }

    /**
     * Always vertical, matching the axis passed to every startNestedScroll call in this class.
     */
    override fun getNestedScrollAxes(): Int {
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingChildHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    /**
     * Dropping the listener means dispatchVisibilityChange finds no listener to call after
     * destroy.
     */
    override fun destroy() {
        super.destroy()
        mVisibilityListener = null
    }

    private fun ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(
            dx, dy, consumed, offsetInWindow, type
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        nestedScrollingChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
        )
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingChildHelper.hasNestedScrollingParent(type)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollingChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingChildHelper.stopNestedScroll(type)
    }

    private fun recycleVelocityTracker() {
        mVelocityTracker?.let {
            it.recycle()
            mVelocityTracker = null
        }
    }

    /**
     * Ends a fling: zeroes the last dispatched position so the next fling's first difference is
     * measured from 0, and stops the non-touch nested scroll.
     */
    private fun resetScrollState() {
        mScrollOffsetY = 0
        mScroller.abortAnimation()
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    /**
     * Average the Y coordinates of all of the pointers in the MotionEvent.
     * If the pointer is in the middle of raising, that pointer's position
     * will be excluded from the average.
     *
     * @param e The motion event
     * @return Average of all positioned pointer Y coordinates, excluding any pointer whose
     * position should be ignored due to the pointer being on its way up
     */
    private fun averageY(e: MotionEvent): Float {
        // For ACTION_POINTER_UP the lifting pointer is left out and the divisor is one less; that
        // action leaves at least one other pointer down, so the divisor is at least 1. With
        // pointers at 100, 200 and 300 and the middle one lifting, the result is 200.
        val pointerUp =
            e.actionMasked == MotionEvent.ACTION_POINTER_UP
        val skipIndex = if (pointerUp) e.actionIndex else -1

        var sumY = 0f
        val count = e.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) continue
            sumY += e.getY(i)
        }

        val div = if (pointerUp) count - 1 else count
        return sumY / div
    }

    private inner class FlingRunnable : Runnable {
        override fun run() {
            // Returns false once the fling has ended or been aborted, and the nested scroll is
            // then closed.
            val canScroll = mScroller.computeScrollOffset()
            if (!canScroll) {
                resetScrollState()
                return
            }
            val newY = mScroller.currY
            // Only the change since the previous frame is dispatched; with currY 150 after 100, dy
            // is 50.
            val dy = newY - mScrollOffsetY
            mScrollOffsetY = newY
            dispatchNestedPreScroll(
                0,
                dy,
                null,
                null,
                ViewCompat.TYPE_NON_TOUCH
            )
            // Reposts itself for the next animation frame until the scroller finishes.
            if (mScroller.isFinished) {
                resetScrollState()
            } else {
                postOnAnimation(this)
            }
        }
    }
}
