/*
 * Queues actions and hands them to the main thread in batches from a dedicated HandlerThread.
 * enqueue starts that thread on demand and puts the action in activeTasks while it holds fewer
 * than MAX_ACTIVE_TASKS, otherwise in pendingTasks. It then sends MSG_DISPATCH if none is queued.
 * Each dispatch runs on the traversal thread, moves at most one pending task into activeTasks and
 * posts every active task to the main looper. It reschedules itself after DISPATCH_DELAY_MS until
 * both pools are empty. queueLock guards both pools and the thread and handler references.
 */
package us.zoom.zmsg.compose

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.viewmodel.helper.MaxSizeList

/**
 * 在遍历线程中分批将任务投递到主线程执行：
 * 活跃任务池已满时，任务先进入等待任务池，再由遍历线程逐个取出。
 */
class TaskTraversalDispatcher {

    companion object {
        const val MAX_ACTIVE_TASKS = 16

        const val TRAVERSAL_THREAD_NAME =
            "us.zoom.zmsg.compose.ChatPredictionPulseWave#traversal-thread"
        const val MSG_DISPATCH = 0x100
        const val DISPATCH_DELAY_MS = 10L
    }

    private val pendingTasks = MaxSizeList<Function0<Unit>>(MAX_ACTIVE_TASKS)
    private val activeTasks = ArrayList<Runnable>(MAX_ACTIVE_TASKS)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var traversalThread: HandlerThread? = null
    private var traversalHandler: Handler? = null
    private val queueLock = Object()

    private fun handleTraversalMessage(message: Message) {
        when (message.what) {
            MSG_DISPATCH -> synchronized(queueLock) {
                // Example: enqueueing 20 actions at once puts 16 in activeTasks and 4 in
                // pendingTasks. The first dispatch takes the else branch and posts all 16. Each of
                // the next four dispatches, 10 ms apart, moves and posts one pending task, and the
                // one after that finds both pools empty.
                if (activeTasks.size < MAX_ACTIVE_TASKS && pendingTasks.isNotEmpty()) {
                    synchronized(queueLock) {
                        val task = pendingTasks.pop()
                        activeTasks.add(Runnable { task() })
                        flushActiveTasks()
                        traversalHandler?.sendEmptyMessageDelayed(MSG_DISPATCH, DISPATCH_DELAY_MS)
                    }
                } else if (activeTasks.isEmpty() && pendingTasks.isEmpty()) {
                    synchronized(queueLock) {
                        // Dropping the queued messages ends the self-rescheduling loop; the next
                        // enqueue starts it again with a fresh MSG_DISPATCH.
                        traversalHandler?.removeCallbacksAndMessages(null)
                    }
                } else {
                    // 将activeTasks投递到主线程
                    flushActiveTasks()
                    // 延迟后再次分发
                    synchronized(queueLock) {
                        traversalHandler?.sendEmptyMessageDelayed(MSG_DISPATCH, DISPATCH_DELAY_MS)
                    }
                }
            }
        }
    }

    private fun flushActiveTasks() {
        val iterator = activeTasks.iterator()
        while (iterator.hasNext()) {
            iterator.next().also {
                // Message.obtain with a callback makes the main looper run the Runnable itself,
                // and removing the entry after sending means each task is posted once.
                mainHandler.sendMessage(Message.obtain(mainHandler, it))
            }
            iterator.remove()
        }
    }

    /**
     * 拿任务线程
     */
    private fun startTraversalThread() {
        synchronized(queueLock) {
            if (traversalHandler == null) {
                val thread = HandlerThread(TRAVERSAL_THREAD_NAME)
                traversalThread = thread
                try {
                    thread.start()
                } catch (e: IllegalThreadStateException) {
                    LogHelper.error(TRAVERSAL_THREAD_NAME, "startTraversalThread error: ${e.message}")
                    // On failure traversalHandler stays null, so enqueue still stores the action
                    // but sends no dispatch message.
                    return
                }
                traversalHandler = object : Handler(traversalThread!!.looper) {
                    override fun handleMessage(msg: Message) {
                        handleTraversalMessage(msg)
                    }
                }
            }
        }
    }

    /**
     * 释放任务线程
     */
    private fun stopTraversalThread() {
        synchronized(queueLock) {
            traversalThread?.let {
                it.quitSafely()
                traversalThread = null
                traversalHandler?.removeMessages(MSG_DISPATCH)
                traversalHandler?.removeCallbacksAndMessages(null)
                traversalHandler = null
            }
        }
    }

    /**
     * 任务入队列
     */
    fun enqueue(action: () -> Unit) {
        // 1，确保任务线程已经打开
        startTraversalThread()
        // 2,活跃任务池是否未满
        synchronized(queueLock) {
            if (activeTasks.size < MAX_ACTIVE_TASKS) {
                // 直接添加到活跃任务池执行
                activeTasks.add(Runnable { action() })
            } else {
                // 添加到等待任务池中
                pendingTasks.offer(action)
            }
        }
        // 3,触发任务分发
        traversalHandler?.apply {
            if (!hasMessages(MSG_DISPATCH)) {
                sendEmptyMessage(MSG_DISPATCH)
            }
        }
    }

    /**
     * 清空所有任务，包括活跃任务队列和等待任务队列
     */
    fun clearAll() {
        synchronized(queueLock) {
            activeTasks.clear()
            pendingTasks.clear()
        }
        // Tasks already sent to mainHandler are not removed by this and still run on the main
        // thread.
        stopTraversalThread()
    }
}
