/*
 * Runs a caller-supplied block inside a coroutine launched on the main dispatcher. It switches to
 * the IO dispatcher when asked, then reports the task id to the listener back on the main thread.
 * execute sets running and stores the block and job. doJobInBg clears running once the block
 * returns. cancel clears all three and cancels the job.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ErrorReporter

/**
 * Helper class for executing an async task in a coroutine, either on the main thread
 * or in the background. This class is NOT thread-safe.
 */
class PbxAsyncTaskHelper {

    private var running = false

    private var task: (() -> Any)? = null
    private var job: Job? = null

    /**
     * Handler for catching exception in coroutine job
     */
    private val errorHandler by lazy {
        // This catches exceptions thrown by the block, which propagate out of withContext. In that
        // case onTaskFinished is skipped and running stays true.
        CoroutineExceptionHandler { _, error ->
            val threadName = Thread.currentThread().name
            LogHelper.error(
                TAG, "PbxAsyncTaskHelper, " +
                        "coroutineErrorHandler " +
                        ",error:$error, thread name：$threadName"
            )
            ErrorReporter.reportRuntimeException(RuntimeException(error))
        }
    }


    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + errorHandler)
    }

    fun execute(isInMainThread: Boolean = true, taskId: Int, task: () -> Any) {
        running = true

        this.task = task

        // Each call overwrites job without cancelling the previous one, so cancel() only reaches
        // the latest launch.
        job = coroutineScope.launch {
            val threadName = Thread.currentThread().name
            LogHelper.info(TAG, "execute, thread name：$threadName")
            doJobInBg(isInMainThread, task)
            // This runs on the main dispatcher after withContext returns, so listener callbacks
            // arrive on the main thread.
            listener?.onTaskFinished(taskId)
        }
    }

    fun cancel() {
        LogHelper.info(TAG, "[cancel]")
        running = false
        // The block is not suspending, so a running block is not interrupted. When withContext
        // resumes in a cancelled coroutine it throws, so the listener is not called.
        job?.cancel()
        job = null
        task = null
    }

    private suspend fun doJobInBg(isInMainThread: Boolean, task: () -> Any) =
        withContext(if (isInMainThread) Dispatchers.Main else Dispatchers.IO) {
            val threadName = Thread.currentThread().name
            LogHelper.info(TAG, "doJobInBg, thread name：$threadName")
            task.invoke()
            running = false
        }

    interface TaskListener {
        fun onTaskFinished(taskId: Int)
    }

    var listener: TaskListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {

        const val TAG = "PbxAsyncTaskHelper"

    }
}
