/*
 * Passes one-off session actions from callers to fragment listeners through two in-memory shared
 * flows: Boolean events for SCROLL_BOTTOM and Intent events for OPEN_COMMENT. A fragment calls
 * subscribe to collect an action's flow within its lifecycle scope, and trigger checks the value's
 * type, then emits on the main dispatcher. Nothing is replayed, so subscribe must come first.
 */
package us.zoom.zmsg.view.action

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.sessionaction.CommunicationObserver
import us.zoom.zmsg.sessionaction.SessionActionEvent
import us.zoom.zmsg.sessionaction.SessionCommunicateAction

object SessionCommunicationLCenter {
    private const val TAG = "SessionCommunicationLCenter"

    /**
     * With replay 0 and no buffer, an event emitted while no collector is active is lost, and emit
     * suspends until active collectors take it.
     */
    private val booleanFlow =
        MutableSharedFlow<SessionActionEvent<Boolean>>(
            replay = 0
        )

    private val intentFlow =
        MutableSharedFlow<SessionActionEvent<Intent>>(
            replay = 0
        )

    /**
     * Process-wide scope, so trigger callers never suspend.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun subscribe(
        action: SessionCommunicateAction,
        lifecycleOwner: Fragment,
        collector: suspend (value: Any?) -> Unit
    ) {
        val lifecycle = lifecycleOwner.lifecycle

        when (action) {
            SessionCommunicateAction.SCROLL_BOTTOM -> {
                // The collector receives the SessionActionEvent wrapper, not the bare Boolean, and
                // stops when the fragment's lifecycle scope ends.
                val job = lifecycle.coroutineScope.launch {
                    booleanFlow.collect(collector)
                }
                launchOnLifecycle(lifecycle,job)
            }

            SessionCommunicateAction.OPEN_COMMENT -> {
                val job = lifecycle.coroutineScope.launch {
                    intentFlow.collect(collector)
                }
                launchOnLifecycle(lifecycle,job)
            }

            else -> {}
        }

    }

    /**
     * A value of the wrong type is only logged, for example trigger(SCROLL_BOTTOM, intent) emits
     * nothing.
     */
    fun trigger(action: SessionCommunicateAction, value: Any) {
        LogHelper.log(TAG,"[trigger] starts to emit action:$action")
        when (action) {
            SessionCommunicateAction.SCROLL_BOTTOM -> {
                scope.launch {
                    if (value is Boolean) {
                        booleanFlow.emit(SessionActionEvent(value))
                    } else {
                        LogHelper.log(TAG,"[trigger] emit failed, causing by non-Boolean type param.")
                    }
                }
            }

            SessionCommunicateAction.OPEN_COMMENT -> {
                scope.launch {
                    if (value is Intent) {
                        intentFlow.emit(SessionActionEvent(value))
                    } else {
                        LogHelper.log(TAG,"[trigger] emit failed, causing by non-Intent type param.")
                    }
                }
            }

            else -> {}
        }
    }

    private val lifecycleJobs = HashMap<Lifecycle, Job>()

    // Keeps one job per lifecycle and cancels it when the owner is destroyed.
    private fun launchOnLifecycle(lifecycle: Lifecycle, job: Job) {
        // Only the first job per lifecycle is stored, so a fragment subscribing to both actions
        // records one job; the other still ends with the lifecycle scope.
        if (lifecycleJobs[lifecycle] != null) {
            return
        }
        lifecycleJobs[lifecycle] = job

        lifecycle.addObserver(object : CommunicationObserver() {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removing the entry stops this object from holding the destroyed lifecycle.
                lifecycleJobs[owner.lifecycle]?.let {
                    it.cancel()
                    lifecycleJobs.remove(owner.lifecycle)
                }
            }
        })
    }

}
