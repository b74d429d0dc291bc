package us.zoom.unifywebview.internal

import java.lang.ref.WeakReference
import unnamed.LifecycleOwner2
import unnamed.LifecycleState
import unnamed.LifecycleState2
import unnamed.StateChangeObserver
import us.zoom.core.helper.LogHelper
import us.zoom.unifywebview.UnifyWebViewController

/**
 * Forwards lifecycle events from a single bound owner to the controller's observers, mapping each
 * event to the matching observer callback.
 */
class UnifyWebViewContainerLifecycle(
    private val controller: UnifyWebViewController,
) {

    companion object {
        private const val TAG = "UnifyWebViewContainerLifecycle"
    }

    private val lifecycleObserver: StateChangeObserver = StateChangeObserver { source, lifecycleEvent ->
        receiveLifecycleEvent(source, lifecycleEvent)
    }

    /**
     * Held weakly so binding never keeps the owner alive. After the owner is collected,
     * getLifecycleOwner returns null and onCreate observers receive null.
     */
    private var ownerReference: WeakReference<LifecycleOwner2>? = null

    /**
     * Only the six listed events are forwarded. Any other event is dropped without notifying
     * observers.
     */
    private fun receiveLifecycleEvent(source: LifecycleOwner2, lifecycleEvent: LifecycleState) {
        LogHelper.debug(TAG, "inst=${controller.url}, receive lifecycleEvent: $lifecycleEvent")
        when (lifecycleEvent) {
            LifecycleState.ON_CREATE -> dispatchLifecycleEvent(LifecycleState.ON_CREATE)
            LifecycleState.ON_START -> dispatchLifecycleEvent(LifecycleState.ON_START)
            LifecycleState.ON_RESUME -> dispatchLifecycleEvent(LifecycleState.ON_RESUME)
            LifecycleState.ON_PAUSE -> dispatchLifecycleEvent(LifecycleState.ON_PAUSE)
            LifecycleState.ON_STOP -> dispatchLifecycleEvent(LifecycleState.ON_STOP)
            LifecycleState.ON_DESTROY -> dispatchLifecycleEvent(LifecycleState.ON_DESTROY)
            else -> {}
        }
    }

    private fun stateName(state: LifecycleState2): String {
        return when (state) {
            LifecycleState2.DESTROYED -> "DESTROYED"
            LifecycleState2.INITIALIZED -> "INITIALIZED"
            LifecycleState2.CREATED -> "CREATED"
            LifecycleState2.STARTED -> "STARTED"
            LifecycleState2.RESUMED -> "RESUMED"
        }
    }

    private fun dispatchLifecycleEvent(lifecycleEvent: LifecycleState?) {
        LogHelper.debug(TAG, "inst=${controller.url}, dispatch lifecycleEvent: $lifecycleEvent")
        when (lifecycleEvent) {
            LifecycleState.ON_CREATE -> {
                // The owner is read at dispatch time and may be null if it has already been
                // collected.
                controller.controllerObservers.notifyObservers { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onCreate(ownerReference?.get())
                }
            }
            LifecycleState.ON_START -> {
                controller.controllerObservers.notifyObservers { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onStart()
                }
            }
            LifecycleState.ON_RESUME -> {
                controller.controllerObservers.notifyObservers { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onResume()
                }
            }
            LifecycleState.ON_PAUSE -> {
                controller.controllerObservers.notifyObservers { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onPause()
                }
            }
            LifecycleState.ON_STOP -> {
                controller.controllerObservers.notifyObservers { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onStop()
                }
            }
            LifecycleState.ON_DESTROY -> {
                controller.controllerObservers.notifyObservers { baseWebViewControllerObserver ->
                    baseWebViewControllerObserver.onDestroy()
                }
            }
            else -> {}
        }
    }

    /**
     * Binding the same owner again is a no-op. Binding a different owner first detaches the
     * observer from the previous one, so only one owner drives events at a time.
     */
    fun bindLifecycleOwner(owner: LifecycleOwner2) {
        val oldOwner = ownerReference?.get()
        // If the previous owner was already collected, there is nothing left to detach from.
        if (oldOwner != null) {
            if (oldOwner == owner) {
                LogHelper.warn(TAG, "has bind to same lifecycleOwner before!!")
                return
            }
            oldOwner.lifecycle.removeObserver(lifecycleObserver)
        }
        ownerReference = WeakReference(owner)
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    fun getLifecycleOwner(): LifecycleOwner2? {
        return ownerReference?.get()
    }

}
