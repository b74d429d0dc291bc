/*
 * Routes compose-box panel switches and actions to registered parties. showPanel throttles
 * repeated calls, shows the request to observers, gets the controller from ViewPanelManager, hides
 * the previous panel, shows the new one and notifies observers and the fragment. Actions reach
 * listeners at once through sendAction, or on a later main-loop turn through postAction and
 * scheduleAction, where only the latest scheduled action is delivered. A string-keyed extras map
 * is shared state for callers, and destroy clears posted callbacks, releases the provider and
 * calls onDestroy on each observer.
 */
package us.zoom.zmsg.fragment.composebox

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.fragment.MessageFragment

class PanelDispatcher(private val panelProvider: ViewPanelManager) {
    private data class Data(val action: Action, val data: ComposeBoxEvent)

    /**
     * Latest scheduled action; a newer scheduleAction call replaces it before it runs.
     */
    private var pendingAction: Data? = null
    private var fragment: MessageFragment? = null
    private var lastShowTime: Long = 0

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * LinkedHashSet: listeners are called in registration order, each once.
     */
    private val listeners: LinkedHashSet<ComposeActionListener> = LinkedHashSet()
    private val observers: HashSet<ViewPanelCallback> = HashSet()

    /**
     * Starts as a TextInputPanel built here, not obtained from panelProvider.
     */
    private var currentPanel: ComposePanelController = TextInputPanel()
    private val extras = LinkedHashMap<String, Any>()

    private var dispatchRunnable: Runnable = Runnable { dispatchPendingAction() }

    private fun notifyListeners(action: Action, data: ComposeBoxEvent) {
        LogHelper.log(TAG, "handleAction: action = " + action)
        for (listener in listeners) {
            listener.onComposeAction(action, data)
        }
    }

    private fun dispatchPendingAction() {
        val scheduled: Data = this.pendingAction ?: return
        notifyListeners(scheduled.action, scheduled.data)
    }

    fun showPanel(panel: ViewPanel) {
        LogHelper.log(TAG, "show: viewPanel = " + panel)
        // elapsedRealtime is monotonic, and a lastShowTime of 0 means the first call is never
        // throttled. With calls at 1000 and 1300 the second is dropped, and a call at 1450 is
        // still measured against 1000, so it is allowed.
        val now = SystemClock.elapsedRealtime()
        // Ignore repeated requests within 400 ms
        if (lastShowTime > 0 && now - lastShowTime < 400) {
            return
        }
        lastShowTime = now

        val request = ViewPanelRequest(panel)
        for (callback in observers) {
            callback.onViewPanelRequest(request)
        }
        // The controller is looked up from request.viewPanel after every observer has seen the
        // request.
        val controller = panelProvider.getPanel(request.viewPanel)
        // A controller that listens for actions is added once and stays registered after later
        // switches.
        if (controller is ComposeActionListener) {
            listeners.add(controller)
        }
        if (request.viewPanel != currentPanel.viewPanel) {
            // The outgoing panel gets onPanelHidden before the incoming one gets onPanelShown and
            // becomes current.
            currentPanel.onPanelHidden()
        }
        controller.onPanelShown()
        currentPanel = controller
        for (callback in observers) {
            callback.onViewPanelChanged(request.viewPanel)
        }
        if (fragment != null) {
            fragment!!.onComposePanelChanged()
        }
    }

    public fun restoreTextInput(): Boolean {
        // Switches to text input only when the current panel reports itself active; the switch is
        // still subject to the 400 ms throttle.
        if (currentPanel.isActive) {
            showPanel(ViewPanel.TextInput)
            return true
        }
        return false
    }

    fun dismissPanel() {
        // The dismiss action is posted, so listeners receive it on a later main-loop turn.
        postAction(panelProvider.getDismissAction())
    }

    fun isTextInputShown(): Boolean {
        return currentPanel.viewPanel == ViewPanel.TextInput
    }

    public fun sendAction(action: Action, data: ComposeBoxEvent) {
        notifyListeners(action, data)
    }

    public fun postAction(action: Action) {
        scheduleAction(action, EmptyComposeBoxEvent())
    }

    fun sendAction(action: Action) {
        notifyListeners(action, EmptyComposeBoxEvent())
    }

    fun scheduleAction(action: Action, data: ComposeBoxEvent) {
        pendingAction = Data(action, data)
        // Several calls in one main-loop turn give a single dispatch carrying the last action.
        handler.removeCallbacks(dispatchRunnable)
        handler.post(dispatchRunnable)
    }

    public fun getExtra(key: String): Any? {
        return extras.get(key)
    }

    fun putExtra(key: String, value: Any) {
        extras[key] = value
    }

    public fun removeExtra(key: String) {
        extras.remove(key)
    }

    fun updatePanel(vararg viewPanel: ViewPanel) {
        LogHelper.log(TAG, "tryUpdatePanel: viewPanel = " + viewPanel.contentToString())
        for (panel in viewPanel) {
            // Only the current panel is resumed, and only if it is among those listed.
            if (panel == currentPanel.viewPanel) {
                currentPanel.onResume()
            }
        }
    }

    fun isShowing(viewPanel: ViewPanel): Boolean {
        return viewPanel == currentPanel.viewPanel
    }

    fun addListener(listener: ComposeActionListener) {
        listeners.add(listener)
    }

    fun addObserver(observer: ViewPanelCallback) {
        observers.add(observer)
        if (observer is ComposeActionListener) {
            listeners.add(observer as ComposeActionListener)
        }
    }

    fun setFragment(fragment: MessageFragment) {
        this.fragment = fragment
    }

    fun destroy() {
        // Passing null removes every posted runnable, including a pending dispatch.
        handler.removeCallbacksAndMessages(null)
        panelProvider.release()
        for (callback in observers) {
            callback.onDestroy()
        }
    }

    public fun resetPanel() {
        // Hides the current panel but keeps it as currentPanel.
        currentPanel.onPanelHidden()
    }

    companion object {
        private const val TAG = "PanelDispatcher"
        const val APP_INFO_KEY: String = "app_info"
    }
}
