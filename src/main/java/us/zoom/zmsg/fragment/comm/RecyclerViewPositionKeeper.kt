package us.zoom.zmsg.fragment.comm

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.view.adapter.BaseMessageAdapter

/**
 * Remembers the position of a target message and restores it when a layout pass
 * moves it out of the visible range.
 *
 * Usage:
 * val keeper = RecyclerViewPositionKeeper(recyclerView, layoutManager)
 */
class RecyclerViewPositionKeeper(
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager
) {
    private var targetMessageId: String? = null
    /**
     * The target view's top in pixels relative to the RecyclerView, reused as the scroll offset; 0
     * until measured.
     */
    private var scrollOffset: Int = 0
    private var hasTarget: Boolean = false
    
    /**
     * Main looper, so restores run on the UI thread where layout manager calls belong.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pendingRestore: Runnable? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    
    // Configuration
    private var delayMillis: Long = 100
    private var debug: Boolean = false
    
    init {
        // Listeners are attached at construction; release() detaches both listeners and drops
        // pending restores.
        registerListeners()
    }
    
    private fun registerListeners() {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(r: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // When scrolling stops, the target is re-measured so the user's new
                        // position becomes the one restored.
                        if (hasTarget) updateTargetPosition()
                    }
                    // A drag cancels any queued restore so it cannot fight the user's scroll.
                    RecyclerView.SCROLL_STATE_DRAGGING -> cancelPendingRestore()
                }
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (hasTarget && targetMessageId != null) {
                // Every layout pass restarts the debounce; the restore runs only after delayMillis
                // (100 ms by default) with no further layout.
                scheduleRestore()
            }
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Save the current visible position before data changes
     * @param beforeMessageId The message ID that should be visible after loading more data
     */
    fun saveTarget(beforeMessageId: String?) {

        // Check if message ID is provided and valid
        if (beforeMessageId != null && !beforeMessageId.isBlank()) {
            // Reached only for a non-blank ID; null or blank input keeps any earlier target.
            targetMessageId = beforeMessageId
            hasTarget = true
            // Measures now, before the data change moves the view; if the message is not attached,
            // the previous offset is kept.
            updateTargetPosition()

            if (debug) {
                LogHelper.log(TAG, "Saved target position for message: $beforeMessageId")
            }
        }
    }
    
    /**
     * Update the target position based on current visible items
     */
    private fun updateTargetPosition() {
        targetMessageId?.let { messageId ->
            // Find the message among the attached children
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                // Children without an adapter position are skipped.
                val position = recyclerView.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION) {
                    val adapter = recyclerView.adapter
                    // Measuring needs a ThreadBaseMessageAdapter; with any other adapter the
                    // offset stays unchanged.
                    if (adapter is BaseMessageAdapter) {
                        val item = adapter.getItem(position)
                        if (item?.messageId == messageId) {
                            // Get the child's top offset relative to RecyclerView
                            scrollOffset = child.top
                            
                            if (debug) {
                                LogHelper.log(TAG, "Updated target position: $position, offset: $scrollOffset")
                            }
                            break
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Schedule position restoration with debouncing to prevent excessive calls
     */
    private fun scheduleRestore() {
        cancelPendingRestore()
        
        // Only the latest runnable is kept, so a burst of layouts produces one restore.
        val restoreRunnable = Runnable { restoreVisiblePosition() }
        pendingRestore = restoreRunnable
        handler.postDelayed(restoreRunnable, delayMillis)
    }
    /**
     * Cancels any pending restore operation
     */
    private fun cancelPendingRestore() {
        pendingRestore?.let {
            handler.removeCallbacks(it)
        }
        pendingRestore = null
    }
    private fun restoreVisiblePosition() {
        targetMessageId?.let { messageId ->
            // Find the position of the target message
            val adapter = recyclerView.adapter
            // Restore looks positions up through mCallItemLocal; with another adapter nothing is
            // scrolled.
            if (adapter is BaseMessageAdapter) {
                val position = adapter.findPosition(messageId)
                
                if (position != RecyclerView.NO_POSITION) {
                    // Get current visible range
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    // Partly visible items count as visible. Example: with items 10..20 visible,
                    // target 15 stays put, while target 25 is scrolled to at the saved offset.
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    
                    // Only scroll if the target position is not visible
                    if (position < firstVisible || position > lastVisible) {
                        // Scroll to the position with the saved offset
                        layoutManager.scrollToPositionWithOffset(position, scrollOffset)
                        
                        if (debug) {
                            LogHelper.log(TAG, "Restored position: $position, offset: $scrollOffset")
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Check if there's a target message to restore
     */
    fun hasTargetMessage(): Boolean {
        return targetMessageId != null
    }

    /**
     * Get the target message ID
     */
    fun getTargetMessageId(): String? {
        return targetMessageId
    }

    fun setDelayMillis(ms: Long) { delayMillis = ms }
    fun setDebug(enabled: Boolean) { debug = enabled }

    /**
     * Cleanup resources and release references to prevent memory leaks
     */
    fun release() {
        // reset() cancels the tracked restore; removeCallbacksAndMessages(null) then clears
        // anything else posted on this private handler.
        reset()

        // Remover listeners con seguridad de referencia
        layoutListener?.let {
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = null

        // Limpiar handler
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clears the saved target and cancels any pending restore
     */
    private fun reset() {
        hasTarget = false
        targetMessageId = null
        scrollOffset = 0

        cancelPendingRestore()

        if (debug) {
            LogHelper.log(TAG, "Cleared target")
        }
    }
    
    companion object {
        private const val TAG = "SmartRecyclerViewPositionKeeper"
    }
}
