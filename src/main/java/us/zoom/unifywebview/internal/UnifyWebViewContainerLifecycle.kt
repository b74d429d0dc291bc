/*
 * Relays an AndroidX LifecycleOwner's lifecycle to the controller's observers. bindLifecycleOwner
 * registers one observer with the owner's lifecycle and detaches it from any previously bound
 * owner. Each event the owner emits passes through receiveLifecycleEvent to
 * dispatchLifecycleEvent. That step calls the matching method on every observer returned by the
 * controller. The owner is held weakly, so this object does not keep it alive.
 */
package us.zoom.unifywebview.internal

import java.lang.ref.WeakReference
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import us.zoom.core.helper.LogHelper
import us.zoom.unifywebview.UnifyWebViewController

class UnifyWebViewContainerLifecycle(
    private val controller: UnifyWebViewController,
) {

    companion object {
        private const val TAG = "UnifyWebViewContainerLifecycle"
    }

    /**
     * A single observer instance is reused, so removeObserver on an old owner removes exactly what
     * addObserver registered.
     */
    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { source, lifecycleEvent ->
        receiveLifecycleEvent(source, lifecycleEvent)
    }

    /**
     * After the owner is collected, get() returns null, and getLifecycleOwner and the ON_CREATE
     * argument become null.
     */
    private var ownerReference: WeakReference<LifecycleOwner>? = null

    private fun receiveLifecycleEvent(source: LifecycleOwner, lifecycleEvent: Lifecycle.Event) {
        LogHelper.debug(TAG, "inst=${controller.url}, receive lifecycleEvent: $lifecycleEvent")
        // Only the six concrete events are forwarded; ON_ANY falls into the else branch and is
        // dropped.
        when (lifecycleEvent) {
            Lifecycle.Event.ON_CREATE -> dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE)
            Lifecycle.Event.ON_START -> dispatchLifecycleEvent(Lifecycle.Event.ON_START)
            Lifecycle.Event.ON_RESUME -> dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
            Lifecycle.Event.ON_PAUSE -> dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            Lifecycle.Event.ON_STOP -> dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
            Lifecycle.Event.ON_DESTROY -> dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            else -> {}
        }
    }

    private fun stateName(state: Lifecycle.State): String {
        return when (state) {
            Lifecycle.State.DESTROYED -> "DESTROYED"
            Lifecycle.State.INITIALIZED -> "INITIALIZED"
            Lifecycle.State.CREATED -> "CREATED"
            Lifecycle.State.STARTED -> "STARTED"
            Lifecycle.State.RESUMED -> "RESUMED"
        }
    }

    /**
     * Observers are fetched from the controller on every event, so observers added later still
     * receive the following events, called in the order getControllerObservers returns them.
     */
    private fun dispatchLifecycleEvent(lifecycleEvent: Lifecycle.Event?) {
        LogHelper.debug(TAG, "inst=${controller.url}, dispatch lifecycleEvent: $lifecycleEvent")
        when (lifecycleEvent) {
            Lifecycle.Event.ON_CREATE -> {
                controller.getControllerObservers().forEach { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onCreate(ownerReference?.get())
                }
            }
            Lifecycle.Event.ON_START -> {
                controller.getControllerObservers().forEach { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onStart()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                controller.getControllerObservers().forEach { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onResume()
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                controller.getControllerObservers().forEach { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onPause()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                controller.getControllerObservers().forEach { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onStop()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                controller.getControllerObservers().forEach { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onDestroy()
                }
            }
            else -> {}
        }
    }

    /**
     * Rebinding the same owner only logs a warning. A different owner first loses the observer, so
     * events from the old owner stop. Adding the observer to a lifecycle that is already past
     * INITIALIZED replays events up to its current state. For example, binding to a RESUMED owner
     * immediately dispatches ON_CREATE, ON_START and ON_RESUME to every observer.
     */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        val oldOwner = ownerReference?.get()
        if (oldOwner != null) {
            if (oldOwner == owner) {
                LogHelper.warn(TAG, "has bind to same lifecycleOwner before!!")
                return
            }
            // When the old owner has already been collected, this removal is skipped and only the
            // reference is replaced.
            oldOwner.lifecycle.removeObserver(lifecycleObserver)
        }
        ownerReference = WeakReference(owner)
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Returns null before the first bind or once the bound owner has been garbage collected.
     */
    fun getLifecycleOwner(): LifecycleOwner? {
        return ownerReference?.get()
    }

}
