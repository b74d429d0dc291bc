/*
 * Draws a row of page dots for count pages, showing a window of visibleCount of them and
 * highlighting the dot at index. When index comes within one dot of a window edge and more pages
 * lie beyond it, animateToIndex shifts the window by one. An ObjectAnimator then drives offset and
 * the four radius properties, and each of their setters invalidates the view. onDraw slides the
 * row by offset and gets each dot's size from radiusFor, so edge dots shrink to hint at hidden
 * pages. setCount must run first, because index only accepts values below count.
 */
package us.zoom.android.navigation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    private val dotRadius = 10f
    private val smallRadius = 5f

    /**
     * Dot centres are dotRadius * 2 + dotSpacing = 40 pixels apart, which is also the slide
     * distance of one window shift.
     */
    private val dotSpacing = 20f

    private val inactiveColor = -0x55777778
    private val activeColor = 0xFF000000.toInt()

    private var startX = 0f
    private var viewHeight = 0

    private var scrollState = ScrollState.IDLE

    enum class ScrollState {
        IDLE, LEFT, RIGHT
    }

    /**
     * animateToIndex refers to these properties by name, so renaming them breaks the animation.
     */
    var offset = 0f
        set(value) {
            field = value
            invalidate()
        }

    var smallToBigRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }

    var bigToSmallRadius = dotRadius
        set(value) {
            field = value
            invalidate()
        }

    var smallToGoneRadius = smallRadius
        set(value) {
            field = value
            invalidate()
        }

    var goneToSmallRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Values outside 0 until count, or equal to the current index, are ignored, so they start no
     * animation.
     */
    var index = 0
        set(value) {
            if (value >= 0 && value < count && field != value) {
                field = value
                animateToIndex(value)
            }
        }
    
    private var count = 0
    private var visibleCount = 0 // visible dots with max limitation
    private var visibleRange = 0 to visibleCount // 添加可见指示点的索引集合

    /**
     * For example, setCount(5, 8) shows 5 dots over 8 pages, and the window starts at 0 to 5 with
     * the end exclusive. The window is reset directly; assigning index 0 animates nothing when the
     * index is already 0.
     */
    fun setCount(count: Int, realCount: Int) {
        visibleCount = minOf(count, realCount)
        this@IndicatorView.count = realCount
        this.visibleRange = 0 to this.visibleCount
        index = 0
        requestLayout()
    }

    private fun animateToIndex(i: Int) {
        val shouldAnimate: Boolean
        val startOffset: Float
        when {
            // With count 8 and 5 visible, moving from window (0,5) to index 4 takes the right
            // branch and gives (1,6) with offset +40, so the row starts one step right and slides
            // back to 0. From (1,6), moving to index 1 takes this branch and gives (0,5) with
            // offset -40. Moving to index 3 from (0,5) stays idle.
            visibleRange.first > 0 && (i - 1 < visibleRange.first) -> {
                shouldAnimate = true
                scrollState = ScrollState.LEFT
                visibleRange = (i - 1) to (i + visibleCount - 1)
                startOffset = -(dotRadius * 2f + dotSpacing)
            }

            visibleRange.second < count && (i + 1 > visibleRange.second - 1) -> {
                shouldAnimate = true
                scrollState = ScrollState.RIGHT
                visibleRange = (i - visibleCount + 2) to (i + 2)
                startOffset = (dotRadius * 2f + dotSpacing)
            }

            else -> {
                scrollState = ScrollState.IDLE
                shouldAnimate = false
                startOffset = 0f
            }
        }

        if (shouldAnimate) {
            ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("offset", startOffset, 0f),
                PropertyValuesHolder.ofFloat("smallToBigRadius", smallRadius, dotRadius),
                PropertyValuesHolder.ofFloat("bigToSmallRadius", dotRadius, smallRadius),
                PropertyValuesHolder.ofFloat("smallToGoneRadius", smallRadius, 0f),
                PropertyValuesHolder.ofFloat("goneToSmallRadius", 0f, smallRadius),
            ).setDuration(200).start()
        } else {
            invalidate()
        }
    }

    /**
     * Here v is a page number inside the window, whose end is exclusive. At rest, the outermost
     * dot on each side that has hidden pages beyond it uses smallRadius, and every other dot uses
     * dotRadius. During a shift, the newly selected dot grows, the dot moving to the edge shrinks,
     * and the newly exposed edge dot grows from zero.
     */
    private fun radiusFor(v: Int, leftHidden: Boolean, rightHidden: Boolean): Float {
        val (start, end) = visibleRange
        return when {
            leftHidden && rightHidden -> when {
                index == start + 1 && scrollState == ScrollState.LEFT -> when (v) {
                    index -> smallToBigRadius
                    start -> goneToSmallRadius
                    end - 1 -> bigToSmallRadius
                    else -> dotRadius
                }

                index == end - 2 && scrollState == ScrollState.RIGHT -> when (v) {
                    index -> smallToBigRadius
                    end - 1 -> goneToSmallRadius
                    start -> bigToSmallRadius
                    else -> dotRadius
                }

                v == end - 1 -> smallRadius
                v == start -> smallRadius
                else -> dotRadius
            }

            leftHidden -> when {
                v == start -> if (scrollState == ScrollState.IDLE) smallRadius else bigToSmallRadius
                v == index && scrollState == ScrollState.RIGHT -> smallToBigRadius
                v == end - 1 && scrollState == ScrollState.RIGHT -> smallToBigRadius
                else -> dotRadius
            }

            rightHidden -> when {
                v == end - 1 -> if (scrollState == ScrollState.IDLE) smallRadius else bigToSmallRadius
                v == index && scrollState == ScrollState.LEFT -> smallToBigRadius
                v == start && scrollState == ScrollState.LEFT -> smallToBigRadius
                else -> dotRadius
            }

            else -> dotRadius
        }
    }

    /**
     * The origin moves to the vertical centre plus the animated offset. The circle drawn before
     * the loop is the page leaving on the left during a right shift, shrinking to nothing, and the
     * one after the loop mirrors it on the right.
     */
    override fun onDraw(canvas: Canvas) {
        var x = startX + dotRadius
        val (start, end) = visibleRange
        val leftHidden = start > 0
        val rightHidden = end < count
        // Restoring in finally keeps this translation from carrying over to later drawing on the
        // same canvas.
        val saveCount = canvas.save()
        try {
            canvas.translate(offset, viewHeight / 2f)
            paint.color = inactiveColor
            if (leftHidden && index == end - 2 && scrollState == ScrollState.RIGHT) {
                canvas.drawCircle(x - (dotRadius * 2f + dotSpacing), 0f, smallToGoneRadius, paint)
            }
            for (v in start until end) {
                paint.color = if (v == index) activeColor else inactiveColor
                canvas.drawCircle(x, 0f, radiusFor(v, leftHidden, rightHidden), paint)
                x += dotRadius * 2f + dotSpacing
            }
            paint.color = inactiveColor
            if (rightHidden && index == start + 1 && scrollState == ScrollState.LEFT) {
                canvas.drawCircle(x, 0f, smallToGoneRadius, paint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width allows two dot diameters and two gaps more than the window needs; with 5
        // visible that is 6 * 20 + 10 * 7 * 2 = 260 wide and 40 high, before resolveSize applies
        // the parent's limits.
        val desiredWidth =
            ((visibleCount + 1) * dotSpacing + dotRadius * (visibleCount + 2) * 2).toInt()
        val desiredHeight =
            (dotRadius * 4).toInt()

        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 计算居中的起始X坐标
        viewHeight = h
        // Centres the visible dots: 5 dots span 5 * 20 + 4 * 20 = 180, so in a 260-pixel view
        // startX is 40 and the first centre is at 50. startX is recomputed only when the size
        // changes.
        val centerX = (w / 2).toFloat()
        val totalDotsWidth = visibleCount * dotRadius * 2f + (visibleCount - 1) * dotSpacing
        startX = centerX - totalDotsWidth / 2f
    }
}
