/*
 * Drags a toolbar view inside its parent by rewriting its left and top margins from touch moves,
 * then animates it back inside a limit rectangle when the finger lifts. handleTouch drives the
 * flow: ACTION_DOWN records the raw touch point and refreshes bounds through updateBounds,
 * ACTION_MOVE applies incremental deltas and reports the centre and region to the listener, and
 * ACTION_UP calls animateToEdge. The caller-supplied DragState is shared with the animator, whose
 * isAnimating flag makes handleTouch drop all events until the animation ends. startDrag runs the
 * same bounds refresh and edge animation without any touch.
 */
package us.zoom.feature.annotate.toolbar.util

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import kotlin.math.abs
import androidx.core.math.MathUtils

class AnnotateToolbarDragger(private val state: DragState) {

    /**
     * Last raw screen position seen; it is rewritten after every applied move, so each ACTION_MOVE
     * delta is incremental rather than measured from the original press.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * Allowed margin range set by updateBounds: left margins in minX..maxX and top margins in
     * minY..maxY keep the whole view inside the limit rectangle.
     */
    private var minX = 0
    private var minY = 0
    private var maxX = 0
    private var maxY = 0
    /**
     * Last non-zero measured size, capped to the limit rectangle; used for the bounds and for the
     * centre point passed to onMoved.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Parent size captured by updateBounds and used by calculateOrientation during moves.
     */
    private var parentWidth = 0
    private var parentHeight = 0

    /**
     * hasOrientation decides on ACTION_UP whether bounds are recomputed before animating; hasMoved
     * turns true once the region changes in a gesture and then lifts the split-mode axis lock.
     */
    private var hasOrientation = false
    private var hasMoved = false

    private var listener: DragListener? = null

    /**
     * 开始拖拽，可以手动触发
     */
    fun startDrag(view: View, params: MarginLayoutParams) {
        updateBounds(view)
        animateToEdge(view, params)
    }

    /**
     * 处理窗口过程中的触摸事件
     */
    fun handleTouch(
        view: View,
        event: MotionEvent,
        params: MarginLayoutParams,
        isSplitVertical: Boolean = false,
        isSplitHorizontal: Boolean = false
    ) {
        // While the edge animation runs, every event is swallowed and the dragging flag cleared,
        // so touch and animator never write the margins at the same time.
        if (state.isAnimating) {
            state.isDragging = false
            return
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                hasOrientation = false
                hasMoved = false
                state.isDragging = false
                downRawX = event.rawX
                downRawY = event.rawY
                // Bounds are refreshed on press so the later animation uses the current parent and
                // view size.
                updateBounds(view)
            }

            MotionEvent.ACTION_MOVE -> {
                var dx = (event.rawX - downRawX).toInt()
                var dy = (event.rawY - downRawY).toInt()
                val canChangeOrientation = !isSplitVertical && !isSplitHorizontal
                // In vertical split mode a drag starts only after a single move travels at least
                // 60% of the view width horizontally, and vertical motion is discarded until the
                // region first changes; a 300 px wide view needs |dx| of 180 px.
                if (isSplitVertical && !hasMoved) {
                    if (state.isDragging || abs(dx) >= view.width * 0.6f) {
                        dy = 0
                    } else {
                        return
                    }
                } else if (canChangeOrientation && !state.isDragging) {
                    // Outside split modes a drag needs a Manhattan distance of 80 px before it
                    // starts, e.g. dx 50 and dy 40 gives 90 and passes; once dragging, every move
                    // applies.
                    if (abs(dx) + abs(dy) < (8 * 10)) {
                        return
                    }
                }
                // Mirror of the vertical case: horizontal split needs |dy| of at least 60% of the
                // view height and locks x until the region changes.
                if (isSplitHorizontal && !hasMoved) {
                    if (state.isDragging || abs(dy) >= view.height * 0.6f) {
                        dx = 0
                    } else {
                        return
                    }
                } else if (canChangeOrientation && !state.isDragging) {
                    if (abs(dx) + abs(dy) < (8 * 10)) {
                        return
                    }
                }
                // event.x and event.y are view-local, so adding left and top gives the touch point
                // in parent coordinates for the region test.
                val orientation = calculateOrientation(
                    event.x + view.left,
                    event.y + view.top,
                    parentWidth,
                    parentHeight
                )
                if (orientation != state.orientation)
                    hasMoved = true
                state.orientation = orientation
                listener?.onOritationChange(state.orientation, event.x, event.y)
                // A null region (central area) still counts as oriented once the region has
                // changed in this gesture.
                hasOrientation = orientation != null || hasMoved

                state.isDragging = true
                val newLeft = params.leftMargin + dx
                val newTop = params.topMargin + dy
                // The centre is reported before the margins are written, computed from the new
                // margins plus half the cached view size.
                listener?.onMoved((newLeft + viewWidth / 2f), (newTop + viewHeight / 2f))
                params.leftMargin = newLeft
                params.topMargin = newTop

                applyLayoutParams(view, params)
                downRawX = event.rawX
                downRawY = event.rawY
            }

            // A tap that never passed the thresholds leaves isDragging false and triggers no
            // animation.
            MotionEvent.ACTION_UP -> {
                if (state.isDragging) {
                    if (hasOrientation) updateBounds(view)
                    animateToEdge(view, params)
                }
            }
        }
    }

    /**
     * 动画过渡到边界
     */
    private fun animateToEdge(view: View, params: MarginLayoutParams) {
        val targetLeft: Int
        val targetTop: Int

        val startLeft = params.leftMargin
        val startTop = params.topMargin

        // Each axis is clamped only when out of range, e.g. with minX 0 and maxX 880 a left margin
        // of -30 targets 0 while 400 stays 400.
        if (startLeft !in minX..maxX) {
            targetLeft = MathUtils.clamp(
                startLeft,
                minX,
                maxX
            )
        } else {
            targetLeft = startLeft
        }

        if (startTop !in minY..maxY) {
            targetTop = MathUtils.clamp(
                params.topMargin,
                minY,
                maxY
            )
        } else {
            targetTop = startTop
        }
        // Both margins animate as one two-element array with the default duration; an axis already
        // in range keeps its start value as target.
        val animator = ValueAnimator.ofObject(
            IntArrayEvaluator(),
            intArrayOf(startLeft, startTop),
            intArrayOf(targetLeft, targetTop)
        )
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as IntArray
            val left = value[0]
            val top = value[1]
            // Only the axes that actually need to move are updated
            if (targetLeft != startLeft) {
                params.leftMargin = left
            }
            if (targetTop != startTop) {
                params.topMargin = top
            }
            applyLayoutParams(view, params)
        }
        animator.addListener(object : Animator.AnimatorListener {
            // These are the flags handleTouch checks to ignore touches during the animation.
            override fun onAnimationStart(animation: Animator) {
                state.isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                state.isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * 计算边界
     */
    private fun updateBounds(view: View) {
        // Without a View parent the previous bounds are kept.
        val parent = view.parent as? View ?: return
        parentWidth = parent.width
        parentHeight = parent.height
        val h = view.measuredHeight
        // A zero measurement keeps the earlier size instead of collapsing the bounds.
        if (h != 0) viewHeight = h
        val w = view.measuredWidth
        if (w != 0) viewWidth = w
        // The listener's rectangle wins; with no listener or a null rect the whole parent is the
        // limit.
        val limitRect = listener?.getShowLimitRect()
            ?: Rect(0, 0, parentWidth, parentHeight)
        viewHeight = viewHeight.coerceAtMost(limitRect.height())
        viewWidth = viewWidth.coerceAtMost(limitRect.width())
        minX = limitRect.left
        minY = limitRect.top
        // Example: limit 0,0,1080,1920 and a 200x100 view give maxX 880 and maxY 1820; capping the
        // size first keeps each max at or above its min.
        maxX = limitRect.right - viewWidth
        maxY = limitRect.bottom - viewHeight
    }

    /**
     * Linear interpolation of an [x, y] pair; each component truncates toward zero, e.g. start
     * -30, end 0 at fraction 0.5 gives -15.
     */
    private class IntArrayEvaluator : TypeEvaluator<IntArray> {
        override fun evaluate(fraction: Float, startValue: IntArray, endValue: IntArray): IntArray? {
            val result = IntArray(2)
            val startX = startValue[0]
            val startY = startValue[1]
            val endX: Int = endValue[0]
            val endY: Int = endValue[1]
            result[0] = (startX + fraction * (endX - startX)).toInt()
            result[1] = (startY + fraction * (endY - startY)).toInt()
            return result
        }

    }

    private fun applyLayoutParams(view: View, params: MarginLayoutParams) {
        // Reassigning layoutParams makes the view request a new layout with the changed margins.
        view.layoutParams = params
    }

    companion object {
        /**
         * Region of the point relative to the parent's diagonals: null in the central area,
         * 1 for the left/right regions, 0 for the top/bottom regions.
         */
        @JvmStatic
        fun calculateOrientation(
            x: Float,
            y: Float,
            parentWidth: Int,
            parentHeight: Int,
        ): Int? {
            // Only a zero width is guarded, since it is the divisor of the ratio below.
            if (parentWidth == 0) return null
            val centerRectWidth = 0.4f
            val centerRectHeight = 0.4f
            // The central rectangle spans 40% of each dimension, centred: for a 1000x2000 parent
            // it covers x 300..700 and y 600..1400.
            val centerLeft = (parentWidth - centerRectWidth * parentWidth) / 2
            val centerTop = (parentHeight - centerRectHeight * parentHeight) / 2

            if ((centerLeft <= x && x <= centerLeft + centerRectWidth * parentWidth) &&
                (centerTop <= y && y <= centerTop + centerRectHeight * parentHeight)
            ) return null

            // raw is the y of the top-left to bottom-right diagonal at x and raw1 the y of the
            // other diagonal; comparing y with both picks the triangle, e.g. (900, 1000) in
            // 1000x2000 gives raw 1800, raw1 200 and returns 1.
            val parentRatio = parentHeight.toFloat() / parentWidth.toFloat()
            val raw = parentRatio * x
            val raw1 = parentHeight - raw
            if (y < raw && y >= raw1) {
                return 1
            }
            if (y <= raw && y < raw1) {
                return 0
            }
            if (y > raw && y <= raw1) {
                return 1
            }
            if (y >= raw && y > raw1) {
                return 0
            }
            return null
        }
    }


    /**
     * Callbacks supply the limit rectangle for bounds, receive the centre after each applied move,
     * and receive the region on every applied move, not only when it changes.
     */
    interface DragListener {
        fun getShowLimitRect(): Rect?
        fun onMoved(newX: Float, newY: Float)
        fun onOritationChange(orientation: Int?, newX: Float, newY: Float)
    }

    /**
     * Mutable flags written by both handleTouch and the animator, so outside code holding the same
     * instance can see whether a drag or animation is underway.
     */
    class DragState {
        var isAnimating: Boolean = false
        var isDragging: Boolean = false
        var orientation: Int? = null
    }

    fun getListener(): DragListener? {
        return listener
    }

    fun setListener(listener: DragListener?) {
        this.listener = listener
    }
}
