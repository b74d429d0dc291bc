/*
 * Drag-to-select for a RecyclerView, installed as an item touch listener. ACTION_DOWN records the
 * adapter position under the pointer. Once the pointer moves past the touch slop, the callback is
 * asked for an action type, and a nonzero type claims the gesture. From then on, each move reports
 * the range from the start position to the current position through selectRange, and the list
 * auto-scrolls while the pointer is in the top or bottom edge zone. Up or cancel reports a last
 * range, calls onCancel and resets the gesture state. Nothing is intercepted until
 * setEnabled(true).
 */
package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ZMRecyclerViewDragSelectHelper(
  private val recyclerView: RecyclerView,
  private val callback: DragSelectCallback
) : RecyclerView.OnItemTouchListener {

  @Retention(AnnotationRetention.SOURCE)
  annotation class ActionType

  private var enabled = false

  /**
   * When set, a drag can only start from an ACTION_DOWN inside this rect, edges included, in the
   * RecyclerView's own coordinates.
   */
  private var selectionRect: Rect? = null

  private var dragStarted = false
  private var downX = 0f
  private var downY = 0f
  /**
   * Holds the callback's action type for the current drag; MODE_SELECT (0) also marks that no drag
   * is running.
   */
  private var dragType = MODE_SELECT

  private val touchSlop: Int = ViewConfiguration.get(recyclerView.context).scaledTouchSlop

  private var startPosition = RecyclerView.NO_POSITION

  /**
   * These stay -1 until the layout listener below sees a height change.
   */
  private var topEdge = -1
  private var bottomEdge = -1
  private var autoScrollSpeed = 0
  private var scrollingUp = false
  private var scrollingDown = false
  private var edgeScrollEnabled = true

  /**
   * Reposts itself on every animation frame while its direction flag is set and the list can still
   * scroll that way. It reads autoScrollSpeed each frame, so the latest move sets the pace.
   */
  private val autoScrollRunnable = object : Runnable {
    override fun run() {
      when {
        scrollingUp -> {
          if (recyclerView.canScrollVertically(-1)) {
            recyclerView.smoothScrollBy(0, -autoScrollSpeed)
            recyclerView.postOnAnimation(this)
          }
        }

        scrollingDown -> {
          if (recyclerView.canScrollVertically(1)) {
            recyclerView.smoothScrollBy(0, autoScrollSpeed)
            recyclerView.postOnAnimation(this)
          }
        }
      }
    }
  }

  init {
    recyclerView.addOnLayoutChangeListener { _, left, top, right, bottom,
                                             oldLeft, oldTop, oldRight, oldBottom ->
      if (bottom - top != oldBottom - oldTop) {
        // Example: for a height of 800, topEdge is 100 and bottomEdge is 700, so the edge zones
        // are the top and bottom 100 px.
        topEdge = recyclerView.height / EDGE_ZONE_DIVISOR
        bottomEdge = recyclerView.height - topEdge
      }
    }
  }

  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
    if (!enabled) return false

    when (e.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // Without a selection rect, a drag may start anywhere.
        val rect = selectionRect
        val inRect = rect?.let { e.x >= it.left && e.x <= it.right && e.y >= it.top && e.y <= it.bottom }
        // inRect is null when no rect is set, so `!= false` treats that case as inside.
        if (inRect != false) {
          val pos = findPositionUnder(e)
          // A down on a gap between items leaves startPosition at NO_POSITION, so the later moves
          // never start a drag.
          if (pos != RecyclerView.NO_POSITION) {
            downX = e.x
            downY = e.y
            startPosition = pos
          }
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (startPosition != RecyclerView.NO_POSITION &&
          (abs((e.x - downX)) > touchSlop || abs((e.y - downY)) > touchSlop)
        ) {
          // RecyclerView keeps calling this on each move past the slop until a nonzero type is
          // returned; once intercept returns true, later events go to onTouchEvent instead.
          dragType = callback.getSelectionType(startPosition)
          if (dragType != MODE_SELECT) {
            dragStarted = true
            callback.onStart()
            // start equal to end reports just the item the drag began on.
            callback.selectRange(startPosition, startPosition, dragType)
          }
        }
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        resetState()
      }
    }
    // Returning true makes RecyclerView send the rest of this gesture to onTouchEvent and cancel
    // it for the children.
    return dragStarted
  }

  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

  override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    if (!enabled || !dragStarted) return

    when (e.actionMasked) {
      MotionEvent.ACTION_MOVE -> {
        // When the pointer is over a gap or outside every child, the scan below gives a fallback
        // position.
        val currentPosition = findPositionUnder(e).takeIf { it != RecyclerView.NO_POSITION }
          ?: findPositionByScan(e)

        if (currentPosition != RecyclerView.NO_POSITION) {
          callback.selectRange(startPosition, currentPosition, dragType)
        }

        if (edgeScrollEnabled) {
          if (e.y <= topEdge) {
            scrollingDown = false
            if (!scrollingUp) {
              scrollingUp = true
              // Removing before posting keeps only one copy of the runnable queued.
              recyclerView.removeCallbacks(autoScrollRunnable)
              recyclerView.post(autoScrollRunnable)
            }
            // Example: with topEdge 100 and the pointer at y=40, the speed is (100-40)/2 = 30 px
            // per frame.
            autoScrollSpeed = ((topEdge - e.y) / 2).toInt()
          } else if (e.y >= bottomEdge) {
            scrollingUp = false
            if (!scrollingDown) {
              scrollingDown = true
              recyclerView.removeCallbacks(autoScrollRunnable)
              recyclerView.post(autoScrollRunnable)
            }
            autoScrollSpeed = ((e.y - bottomEdge) / 2).toInt()
          } else if (scrollingUp || scrollingDown) {
            recyclerView.removeCallbacks(autoScrollRunnable)
            scrollingUp = false
            scrollingDown = false
          }
        }
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        val currentPosition = findPositionUnder(e).takeIf { it != RecyclerView.NO_POSITION }
            ?: findPositionByScan(e)

        if (currentPosition != RecyclerView.NO_POSITION) {
          callback.selectRange(startPosition, currentPosition, dragType)
        }
        // onCancel runs on a normal ACTION_UP too, so it marks the end of every drag, not only an
        // aborted one.
        callback.onCancel()
        resetState()
      }
    }
  }
  fun isEnabled(): Boolean = enabled

  fun setEnabled(enable: Boolean) {
    enabled = enable
  }

  fun getSelectionRect(): Rect? = selectionRect

  fun setSelectionRect(rect: Rect?) {
    selectionRect = rect
  }
  fun setEdgeScrollEnabled(edgeScroll: Boolean) {
    edgeScrollEnabled = edgeScroll
  }

  fun isEdgeScrollEnabled(): Boolean {
    return edgeScrollEnabled
  }

  private fun findPositionUnder(e: MotionEvent): Int {
    return recyclerView.findChildViewUnder(e.x, e.y)
      ?.let { recyclerView.getChildAdapterPosition(it) }
      ?: RecyclerView.NO_POSITION
  }

  private fun findPositionByScan(e: MotionEvent): Int {
    // Walks the children from last to first and returns the first one whose left and top are both
    // less than the pointer's x and y.
    for (i in recyclerView.childCount - 1 downTo 0) {
      val child = recyclerView.getChildAt(i)
      if (child.left < e.x && child.top < e.y) {
        return recyclerView.getChildAdapterPosition(child)
      }
    }
    return RecyclerView.NO_POSITION
  }

  /**
   * Clears all per-gesture state and stops auto-scroll, so the next ACTION_DOWN starts fresh.
   */
  private fun resetState() {
    dragStarted = false
    startPosition = RecyclerView.NO_POSITION
    downX = 0f
    downY = 0f
    dragType = MODE_SELECT
    recyclerView.removeCallbacks(autoScrollRunnable)
    scrollingUp = false
    scrollingDown = false
  }

  interface DragSelectCallback {
    /**
     * Returns the action type for a drag that starts at [position]; returning 0 starts no drag.
     *
     * @param position The index of position.
     */
    fun getSelectionType(position: Int): Int

    /**
     * Called with the range from the drag's start position to the position under the pointer.
     *
     * @param start   Start position of selection, never change during a drag
     * @param end     Position under the pointer
     * @param isSelect The action type returned by [getSelectionType]
     */
    fun selectRange(start: Int, end: Int, isSelect: Int)
    fun onStart() {}
    fun onCancel() {}
  }

  companion object {
    const val MODE_SELECT = 0
    const val MODE_DESELECT = 1
    const val MODE_TOGGLE = 2
    private const val EDGE_ZONE_DIVISOR = 8
  }

}
