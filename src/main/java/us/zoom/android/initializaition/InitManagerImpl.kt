/*
 * Runs one named initialization flow. It gathers the InitTask implementations registered under
 * initName and wraps each task and its dependencies in nodes, reusing a process-wide node cache.
 * It orders the nodes with an in-degree (Kahn) topological sort, then blocks on the calling
 * thread, taking queued nodes one at a time and running them through runNodeInit. runNodeInit
 * notifies listeners, times the task, counts down the run's latch and starts the node's
 * dependents. Listeners and per-alias contexts are meant to be registered before startInit, and
 * initState keeps a flow from starting twice at once.
 */
package us.zoom.android.initializaition

import android.content.Context
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import us.zoom.android.spi.Services
import us.zoom.android.spi.core.ErrorReporter
import us.zoom.android.spi.core.ServiceBinding
import us.zoom.android.spi.core.ServiceClassData

class InitManagerImpl(private val context: Context, private val initName: String) :
    InitManager {
    companion object {

        /**
         * Lives in the companion object, so it is shared by every manager instance; nodes
         * initialized by an earlier flow are found here and left out of later runs.
         */
        private val initNodesCache by lazy {
            mutableSetOf<InitNode>()
        }

        private const val STATE_IDLE = 0

        //初始化正在进行
        private const val STATE_STARTING = 1
        private const val STATE_FINISHED = 2
        private const val SLOW_TASK_THRESHOLD_MS = 50L
    }


    @Volatile
    private var initState: Int = STATE_IDLE


    /**
     * Sized per run to the number of collected nodes; it is set to null once the run ends, so
     * later runNodeInit calls count nothing down.
     */
    private var initLatch: CountDownLatch? = null

    /**
     * Contexts keyed by alias; a node whose alias is absent gets a fresh InitContext built from
     * the application context.
     */
    private val initOptionMap by lazy {
        mutableMapOf<String, InitContext>()
    }

    private val nodeInitListeners by lazy {
        mutableListOf<InitTaskListener>()
    }

    private val initFlowListeners by lazy {
        mutableListOf<InitFlowListener>()
    }

    /**
     * The startInit loop blocks on take until enqueueMainThread offers a node.
     */
    private val mainThreadQueue: LinkedBlockingQueue<InitNode> by lazy {
        LinkedBlockingQueue()
    }

    private fun notifyNodeInitStarted(task: InitTask<InitContext>) {
        nodeInitListeners.forEach {
            it.onTaskAdded(task)
        }
    }

    private fun checkNotStarted() {
        if (initState != STATE_IDLE) {
            ErrorReporter.report(IllegalStateException("InitManager: init is already started"))
        }
    }

    override fun startInit(allowNonMainThread: Boolean) {
        if (!allowNonMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            ErrorReporter.report("init flow must execute on main thread, but " + Thread.currentThread().name)
        }
        // A call during a running flow returns here; because the state returns to IDLE at the end,
        // a later call runs again and skips cached nodes that are already initialized.
        if (initState != STATE_IDLE) {
            return
        }
        initState = STATE_STARTING
        //添加系统服务
        Services.install(ServiceBinding())
        InitLog.logInfo("init " + initName + " started")

        val initTaskSet = mutableListOf<InitNode>()

        // Loop budget: one per enabled task in this flow, plus one per dependency registered under
        // another flow name. For example, two enabled tasks with one external dependency allow at
        // most three main-thread runs.
        var initTaskCount = 0

        @Suppress("UNCHECKED_CAST")
        (Services.getImplEntries(InitTask::class.java) as List<ServiceClassData<InitTask<InitContext>>>?)?.let { ite ->
            //find the data that meet the specified alias
            val initAlShips = ite.filter {
                it.valueName == initName
            }
            //traversal the data which meet the specified alias
            initAlShips.forEach { implEntry ->
                val task = implEntry.create()
                if (task.isEnabled) {
                    initTaskCount++
                }
                //find the node in cache
                val node =
                    initNodesCache.firstOrNull { it1 -> it1.provider.implementationClass == implEntry.implementationClass }
                        ?: InitNode(this, implEntry)

                // Keeps the run list free of duplicates and of nodes finished in a previous run.
                if (!initTaskSet.contains(node) && !node.isInitialized()) {
                    initTaskSet.add(node)
                }

                if (!initNodesCache.contains(node)) {
                    initNodesCache.add(node)
                }

                //traversal the dependencies
                task.getDependencies().forEach {
                    //get the implement class
                    val entry = Services.getImplEntryByAlias<InitTask<InitContext>>(it)
                    if (entry == null) {
                        InitLog.logWarning("startInit: Can't find the class implementation with alias '$it'")
                        // An unknown alias skips only this dependency; the remaining dependencies
                        // are still wired.
                        return@forEach
                    }
                    // The enabled check uses a fresh instance of the depending task, not of the
                    // dependency.
                    if (entry.valueName != initName && implEntry.create().isEnabled) {
                        initTaskCount++
                    }
                    //find the dependency node in cache
                    val depNode =
                        initNodesCache.firstOrNull { it1 -> it1.provider.aliasName == it } ?: InitNode(
                    this, entry)
                    //add the dependency to node
                    node.addDependency(depNode)

                    if (!initTaskSet.contains(depNode) && !depNode.isInitialized()) {
                        initTaskSet.add(depNode)
                    }

                    if (!initNodesCache.contains(depNode)) {
                        initNodesCache.add(depNode)
                    }

                }
            }
        }

        // Counts every collected node, whether or not its task is enabled.
        val initLatch = CountDownLatch(initTaskSet.size)
        this@InitManagerImpl.initLatch = initLatch

        initFlowListeners.forEach {
            it.onInitStarted()
        }

        InitLog.logDebug("init flow list: " + initTaskSet.joinToString(" -> "))
        // The returned graph is unused; the call matters for its cycle check and for starting
        // nodes that have no pending dependencies.
        topologicalSort(initTaskSet)

        // Each pass calls start on every enabled node again, then blocks for one queued node and
        // runs it on this thread, consuming one unit of the budget.
        while (initLatch.count > 0 && initTaskCount > 0) {
            try {
                val tasksToStart = initTaskSet.filter { it.task.isEnabled }
                tasksToStart.forEach { initNode ->
                    val initContext =
                        initOptionMap[initNode.provider.aliasName] ?: InitContext(context)
                    initNode.start(initContext)
                }
                val node = mainThreadQueue.take()
                val initContext = initOptionMap[node.provider.aliasName] ?: InitContext(context)
                runNodeInit(node, initContext)
                initTaskCount--
            } catch (e: InterruptedException) {
                // Interruption ends the loop early; the bounded wait below still runs.
                break
            }
        }

        // Waits at most two seconds for outstanding countdowns and ignores the result, so
        // listeners hear onInitFinished even if nodes are unfinished.
        initLatch.await(2, TimeUnit.SECONDS)

        this@InitManagerImpl.initLatch = null

        // Goes back to IDLE rather than FINISHED, which re-opens registration and allows another
        // startInit.
        initState = STATE_IDLE

        initFlowListeners.forEach {
            it.onInitFinished()
        }
        InitLog.logInfo("init " + initName + " finished")
    }

    override fun removeObserver(listener: InitFlowListener) {
        initFlowListeners.remove(listener)
    }

    override fun removeTaskListener(listener: InitTaskListener) {
        nodeInitListeners.remove(listener)
    }

    override fun addTaskListener(listener: InitTaskListener) {
        checkNotStarted()
        if (!nodeInitListeners.contains(listener)) {
            nodeInitListeners.add(listener)
        }
    }

    override fun addObserver(listener: InitFlowListener) {
        checkNotStarted()
        if (!initFlowListeners.contains(listener)) {
            initFlowListeners.add(listener)
        }
    }

    override fun addInitializer(
        alias: String,
        initContext: InitContext
    ) {
        checkNotStarted()
        // A blank alias is reported but still stored.
        if (alias.isBlank()) {
            ErrorReporter.report(IllegalArgumentException("InitManager: alias should not a empty or black string"))
        }
        initOptionMap[alias] = initContext
    }

    //init the dag
    private fun topologicalSort(
        taskList: MutableList<InitNode>
    ): Map<InitNode, List<InitNode>> {
        //存储有向图
        val graph: MutableMap<InitNode, MutableList<InitNode>> = mutableMapOf()
        //存储入度
        val degree = mutableMapOf<InitNode, Int>()
        //初始化所有顶点的入度为0
        taskList.forEach {
            graph[it] = mutableListOf()
            degree[it] = 0
        }
        //计算所有顶点的入度
        taskList.forEach { node ->
            //add unfinished node to dependencies map
            val dependencies = node.getDependencies().filter {
                !it.isInitialized()
            }

            //traversal the dependencies
            dependencies.forEach {
                //node得依赖eft的class，所以需要把及更新成这样的结构：（eft,[node]）
                val ds = graph[it]
                ds?.add(node)
                degree[node] = degree[node]?.plus(1) ?: 1
            }
        }

        val zeroDegreeQueue = ArrayDeque<InitNode>()//可进行初始化的节点
        degree.filter {
            it.value == 0
        }.keys.forEach {
            zeroDegreeQueue.addLast(it)
        }

        val initSequence = mutableListOf<InitNode>()//广度优先遍历序列

        // Iterates over a copy so that zeroDegreeQueue keeps only the initial roots.
        val itr = ArrayDeque(zeroDegreeQueue)
        while (itr.isNotEmpty()) {
            val initNode = itr.removeFirst()
            initSequence.add(initNode)

            val dependencies = graph[initNode]
            dependencies?.forEach {
                degree[it] = degree[it]!! - 1
                if (degree[it] == 0) {
                    itr.addLast(it)
                }
            }
        }
        //判断有向图中是否有环
        if (initSequence.size != taskList.size) {
            ErrorReporter.report("InitManager: Graph contains a cycle, not a DAG!")
        }
        zeroDegreeQueue.forEach {
            val initContext = initOptionMap[it.provider.aliasName] ?: InitContext(context)
            it.start(initContext)
        }
        return graph
    }

    fun enqueueMainThread(node: InitNode) {
        // Prevents the same node from being queued twice before the loop takes it.
        if (!mainThreadQueue.contains(node)) {
            mainThreadQueue.offer(node)
        }
    }

    /**
     * Runs synchronously on the caller's thread, with a start notification before the task and a
     * finish notification after it.
     */
    fun runNodeInit(node: InitNode, context: InitContext) {
        notifyNodeInitStarted(node.task)

        node.markInitializing()

        val profileStart = System.currentTimeMillis()

        node.task.run(context)

        val profileEnd = System.currentTimeMillis()

        // Disabled tasks are never flagged; an enabled task taking 80 ms exceeds the 50 ms
        // threshold and is logged.
        val wasSlow = node.task.isEnabled && (profileEnd - profileStart) > SLOW_TASK_THRESHOLD_MS
        if (wasSlow) {
            InitLog.logWarning("InitManager: detected a slow task \"${node.task.javaClass}\", it spent ${profileEnd - profileStart}")
        }

        node.markInitialized()

        notifyNodeInitFinished(node.task)

        initLatch?.countDown()

        InitLog.logInfo("count down: " + this@InitManagerImpl.initLatch?.count)

        // start dependent tasks
        node.getDependents().forEach {
            val ic = initOptionMap[it.provider.aliasName] ?: InitContext(this@InitManagerImpl.context)
            it.start(ic)
        }
    }

    private fun notifyNodeInitFinished(task: InitTask<InitContext>) {
        nodeInitListeners.forEach {
            it.onTaskRemoved(task)
        }
    }

}
