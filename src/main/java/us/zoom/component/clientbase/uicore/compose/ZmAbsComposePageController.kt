package us.zoom.component.clientbase.uicore.compose

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import us.zoom.core.helper.LogHelper

abstract class ZmAbsComposePageController {

    /**
     * The normal path is Unprepared, Prepared, Loaded, Activated or Deactivated, Unloaded,
     * Cleared. Each step checks the current state, so repeating a call does nothing, and a Cleared
     * controller can be prepared again.
     */
    private enum class State {
        Unprepared,
        Prepared,
        Loaded,
        Activated,
        Deactivated,
        Unloaded,
        Cleared,
    }

    companion object {
        private const val TAG = "ZmAbsComposePageController"
    }

    /**
     * This is set when a clear arrives outside Prepared or Unloaded. releasePage performs it after
     * unloading.
     */
    private var clearPending = false

    private var state: State = State.Unprepared

    abstract val context: Context?

    val activeScope: CoroutineScope = MainScope()

    val clearScope: CoroutineScope = MainScope()

    private fun ensurePrepared() {
        if (state == State.Unprepared || state == State.Cleared) {
            onPrepare()
            state = State.Prepared
        }
    }

    fun prepare() {
        if (state == State.Unprepared || state == State.Cleared) {
            ensurePrepared()
        }
    }

    fun activate() {
        activateInternal()
    }

    fun toggleActive() {
        if (state == State.Activated) {
            deactivate()
        } else {
            load()
        }
    }

    /**
     * Called when the controller leaves the unprepared or cleared state, before it is loaded.
     *
     * @see onClear
     */
    open fun onPrepare() {
        log("onPrepare")
    }

    /**
     * An immediate clear happens only when nothing is loaded. In every other state, Unprepared
     * included, it waits for releasePage, so onClear never runs before onUnload.
     */
    fun requestClear() {
        if (state == State.Prepared || state == State.Unloaded) {
            clearInternal()
        } else {
            clearPending = true
        }
    }

    /**
     * Make sure your resources are clear here, especially when the listeners are added.
     * This function only pairs with [onPrepare], don't override this function to initialize anything.
     *
     * The jobs of [clearScope] are cancelled right after this call.
     *
     * @see onUnload
     * @see onPrepare
     */
    open fun onClear() {
        log("onClear")
    }

    fun releasePage() {
        unload()
        if (clearPending) {
            clearInternal()
            clearPending = false
        }
    }

    /**
     * Called when the controller is loaded, after [onPrepare].
     * Unlike [onPrepare], it is called again after every [onUnload].
     *
     * @see onPrepare
     * @see onUnload
     */
    open fun onLoad() {
        log("onLoad")
    }

    /**
     * Called when the controller becomes active, after [onLoad] or after [onDeactivate].
     *
     * @see onDeactivate
     */
    open fun onActivate() {
        log("onActivate")
    }

    open fun onUnload() {
        log("onUnload")
    }

    /**
     * Called when the controller stops being active. The jobs of [activeScope] are cancelled right after this call.
     *
     * @see onActivate
     * @see onUnload
     */
    open fun onDeactivate() {
        log("onDeactivate")
    }

    private fun activateInternal() {
        ensurePrepared()
        load()
        // load() leaves an Activated controller unchanged, so a second activate does not call
        // onActivate again.
        if (state == State.Loaded || state == State.Deactivated) {
            onActivate()
            state = State.Activated
        }
    }

    private fun load() {
        ensurePrepared()
        if (state == State.Prepared || state == State.Unloaded) {
            onLoad()
            state = State.Loaded
        }
    }

    private fun deactivate() {
        if (state == State.Activated) {
            onDeactivate()
            // Only the child jobs are cancelled. The scope stays usable for the next activation.
            activeScope.coroutineContext.cancelChildren()
            state = State.Deactivated
        }
    }

    private fun unload() {
        // Deactivating first makes onDeactivate run before onUnload for an active controller.
        deactivate()

        if (state == State.Loaded || state == State.Deactivated) {
            onUnload()
            state = State.Unloaded
        }
    }

    private fun clearInternal() {
        // Stepping down through deactivate and unload makes the hooks run in reverse order of
        // setup before onClear.
        deactivate()
        unload()
        if (state == State.Prepared || state == State.Unloaded) {
            onClear()
            clearScope.coroutineContext.cancelChildren()
            state = State.Cleared
        }
    }

    private fun log(s: String) {
        LogHelper.log(TAG, "(${javaClass.simpleName})->$s")
    }
}
