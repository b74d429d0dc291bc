/*
 * Represents one initialization task as a node in a dependency graph, with edges kept in both
 * directions and a volatile state moving from uninitialized to initializing to initialized. start
 * dispatches the node to the manager only after every dependency reports initialized. The mark
 * methods record progress, and dependents read that progress through isInitialized.
 */
package us.zoom.android.initializaition

import java.util.Collections
import us.zoom.android.spi.core.ServiceClassData

class InitNode(
    private val manager: InitManagerImpl,
    val provider: ServiceClassData<InitTask<InitContext>>
) {
    companion object {

        private const val STATE_UNINITIALIZED = 0

        private const val STATE_INITIALIZING = 1

        private const val STATE_INITIALIZED = 2
    }

    /**
     * Volatile so that a state written by the mark methods on one thread is seen by start and
     * isInitialized on another thread.
     */
    @Volatile
    private var state = STATE_UNINITIALIZED

    /**
     * provider.create runs only on the first read of task, so a node that is never started or
     * logged never builds its task.
     */
    private val initTask = lazy {
        provider.create()
    }

    val task: InitTask<InitContext>
        get() = initTask.value

    private val dependencyList = mutableListOf<InitNode>()

    private val dependentList = mutableListOf<InitNode>()

    fun getDependencies(): List<InitNode> {
        return Collections.unmodifiableList(dependencyList)
    }

    fun getDependents(): List<InitNode> {
        return Collections.unmodifiableList(dependentList)
    }

    /**
     * Does nothing once the state has left uninitialized, or while any dependency is unfinished,
     * so the node must be started again after its last dependency completes. isEnabled chooses the
     * route: true queues the node on the manager's main-thread queue, and false runs
     * manager.runNodeInit on the InitLog executor.
     */
    fun start(context: InitContext) {
        if (state == STATE_UNINITIALIZED) {
            val uninitializedDependencies = dependencyList.filter { !it.isInitialized() }
            if (uninitializedDependencies.isEmpty()) {
                if (task.isEnabled()) {
                    manager.enqueueMainThread(this)
                } else {
                    InitLog.getExecutor().execute {
                        manager.runNodeInit(this, context)
                    }
                }
            }
        }
    }

    fun markInitializing() {
        InitLog.logDebug(provider.aliasName.ifEmpty { task.javaClass.simpleName } + " is initializing")
        state = STATE_INITIALIZING
    }

    fun markInitialized() {
        InitLog.logDebug(provider.aliasName.ifEmpty { task.javaClass.simpleName } + " is initialized")
        state = STATE_INITIALIZED
    }

    fun isInitialized(): Boolean {
        return state == STATE_INITIALIZED
    }

    /**
     * Dependents are deduplicated but dependencies are not, so adding the same node twice lists it
     * twice here.
     */
    fun addDependency(node: InitNode) {
        dependencyList.add(node)
        node.addDependent(this)
    }

    private fun addDependent(node: InitNode) {
        if (!dependentList.contains(node)) {
            dependentList.add(node)
        }
    }

    /**
     * Identity rests on the provider alone, so nodes that share a provider are equal and hash
     * alike, whatever their edges or state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as InitNode

        return provider == other.provider
    }

    override fun hashCode(): Int {
        return provider.hashCode()
    }

    override fun toString(): String {
        return provider.aliasName.ifEmpty { provider.implementationClass.simpleName }
    }
}
