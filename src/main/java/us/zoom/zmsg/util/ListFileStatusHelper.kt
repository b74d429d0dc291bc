package us.zoom.zmsg.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.ZoomMessengerDocumentViewSinkUI
import us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr
import us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr

/**
 * Helper that requests file status for the visible messages when the message list stops scrolling.
 */
class ListFileStatusHelper(
    private val app: MessengerInstance,
    private val visibleItemsSource: FileStatusListener?,
    private var delayMs: Long = DEFAULT_DELAY_MS,
    /** Log prefix used in log messages. */
    private val logPrefix: String = ""
) : RecyclerView.OnScrollListener() {
    private var recyclerView: RecyclerView? = null
    /**
     * Main dispatcher, because loading reads the RecyclerView's layout manager.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var loadJob: Job? = null
    private var docViewMgr: ZoomMessengerDocumentViewMgr? = null
    private var normalMsgMgr: ZoomNormalMessageMgr? = null
    private var uiSink: ZoomMessengerDocumentViewSinkUI? = null
    private var pendingRetry: Runnable? = null
    private var firstLoad: Boolean = true

    init {
        // A negative debounce falls back to 500 ms.
        if (delayMs < 0) {
            delayMs = DEFAULT_DELAY_MS
        }
        val zoomMessenger = app.zoomMessenger
        docViewMgr = zoomMessenger?.zoomMessengerDocumentViewMgr
        normalMsgMgr = zoomMessenger?.zoomNormalMessageMgr
    }

    companion object {
        const val TAG = "ListFileStatusHelper"
        const val DEFAULT_DELAY_MS = 500L

        fun isAvailable(app: MessengerInstance): Boolean {
            return !app.isIMDisabled()
        }
    }

    private fun loadVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        // Only LinearLayoutManager exposes first and last visible positions, so other layouts
        // request nothing.
        if (layoutManager !is LinearLayoutManager) return
        // This can be RecyclerView.NO_POSITION (-1) when nothing is visible; it is passed on as
        // is.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        visibleItemsSource?.let { itemSource ->
            LogHelper.e(
                TAG,
                "$logPrefix->loadVisibleItems, firstVisible= $firstVisibleItemPosition, lastVisible=$lastVisibleItemPosition"
            )
            val items = itemSource.getVisibleItems(
                firstVisibleItemPosition,
                lastVisibleItemPosition
            )

            // Debug log: print the list contents.
            val sb = StringBuilder()
            items.forEach {
                sb.append("${it.sessionId},${it.msgId}\n")
            }
            LogHelper.e(TAG, "$logPrefix->loadVisibleItems, items, $sb")

            // Nothing is requested when the messenger had no normal message manager at
            // construction.
            normalMsgMgr?.handleVisibleMessages(items)
        }

    }

    /**
     * Requests file status for the first time.
     * While the list has no items yet, the request is retried with growing delays.
     */
    private fun requestFileStateWithRetry(currentRetry: Int = 0) {
        // At most three retries are scheduled, 1 s, 4 s and 9 s apart, so the last check happens
        // about 14 s after the first call.
        if (currentRetry >= 3 && (recyclerView?.adapter?.itemCount ?: 0) <= 0) {
            LogHelper.e(
                TAG,
                "$logPrefix->requestFileStateForTheFirstTime failed, currentRetry=$currentRetry"
            )
            return
        }
        val itemCount = recyclerView?.adapter?.itemCount ?: 0
        if (itemCount <= 0) {
            LogHelper.e(
                TAG,
                "$logPrefix->the first time to request for this page, retry again, currentRetry=$currentRetry"
            )
            val retry = Runnable {
                pendingRetry = null
                requestFileStateWithRetry(currentRetry + 1)
            }
            // Kept so detachRecyclerView can cancel a retry that has not run yet.
            pendingRetry = retry
            recyclerView?.postDelayed(retry, getRetryDelay(currentRetry))
        } else {
            recyclerView?.let {
                LogHelper.e(
                    TAG,
                    "$logPrefix->the first time to request for this page, currentRetry=$currentRetry"
                )
                // Goes through the idle path so the first request gets the same debounce and
                // single-job rule as a scroll.
                onScrollStateChanged(it, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }


    /**
     * Detaches RecyclerView.
     */
    fun detachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = null
        // Stops scroll callbacks before cancelling the job, so no new load is started after
        // cancellation.
        recyclerView?.removeOnScrollListener(this)
        cancelLoadJob()
        uiSink?.release()
        pendingRetry?.let {
            // Callbacks are removed from the view passed in, so it must be the view the retry was
            // posted on.
            recyclerView?.removeCallbacks(it)
        }
        pendingRetry = null
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Cancelling the previous job first means only the last idle state within delayMs
                // triggers a load.
                cancelLoadJob()
                loadJob = scope.launch {
                    delay(delayMs) // debounce: wait until scrolling stops
                    loadVisibleItems(recyclerView)
                    loadJob = null
                }
            }

            else -> {
                // Any scroll movement cancels a pending load.
                cancelLoadJob()
            }
        }
    }

    /**
     * Registers the UI sink.
     */
    fun registerUiSink() {
        // Reuses the existing sink, so repeated registration does not create a second sink.
        uiSink = uiSink ?: object : ZoomMessengerDocumentViewSinkUI() {
            override fun Indicate_MsgFileCvtInfoUpdate(
                items: List<ZMsgProtos.MsgFileInfo>?,
                result: Boolean
            ) {
                visibleItemsSource?.let { itemSource ->
                    LogHelper.e(
                        TAG,
                        "$logPrefix->Indicate_MsgFileCvtInfoUpdate, items size= ${items?.size}, result=$result"
                    )
                    itemSource.onFileInfoUpdated(items, result)

                    // Debug log: print the list contents.
                    items?.let { list ->
                        val sb = StringBuilder()
                        list.forEach {
                            sb.append("${it.sessionId},${it.msgId},${it.fileIndex}\n")
                        }
                        LogHelper.e(
                            TAG,
                            "$logPrefix->Indicate_MsgFileCvtInfoUpdate, items, $sb"
                        )
                    }
                }
            }
        }
        // Without a document view manager no sink is registered and no file updates arrive.
        docViewMgr?.addUISink(uiSink)

        // Request once after UI sink registration.
        if (firstLoad) {
            firstLoad = false
            requestFileStateWithRetry(0)
        }
    }

    /**
     * Attaches the RecyclerView.
     */
    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(this)
        // Drops any load scheduled against a previously attached view.
        cancelLoadJob()
    }

    /**
     * Unregisters the UI sink.
     */
    fun unregisterUiSink() {
        docViewMgr?.removeUISink(uiSink)
    }


    /**
     * Cancels the job if it is still running.
     */
    private fun cancelLoadJob() {
        loadJob?.let { LogHelper.e(TAG, "$logPrefix->cancel last job") }
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Calculates the retry delay based on the retry count.
     * 1st retry: wait 1s
     * 2nd retry: wait 4s
     * 3rd retry: wait 9s
     *
     * @param currentRetry Current retry count.
     * @return Delay time (ms)
     */
    private fun getRetryDelay(currentRetry: Int): Long {
        val delayArray = longArrayOf(
            1000,
            4000,
            9000
        )
        // Counts past the table keep the 9 s delay.
        return if (currentRetry < delayArray.size) {
            delayArray[currentRetry]
        } else {
            9000
        }
    }

    interface FileStatusCallback {
        /**
         * Finds items in the range of first visible to last visible.
         */
        fun getVisibleItems(first: Int, last: Int): List<ZMsgProtos.ZVisibleMsgItem>

        /**
         * Called when file info is updated.
         */
        fun onFileInfoUpdated(items: List<ZMsgProtos.MsgFileInfo>?)
    }

    /**
     * Listener interface for file info updates.
     */
    interface FileStatusListener {
        /**
         * Finds items in the range of first visible to last visible.
         */
        fun getVisibleItems(first: Int, last: Int): List<ZMsgProtos.ZVisibleMsgItem>

        /**
         * Called when file info is updated.
         */
        fun onFileInfoUpdated(items: List<ZMsgProtos.MsgFileInfo>?, result: Boolean)
    }


}
