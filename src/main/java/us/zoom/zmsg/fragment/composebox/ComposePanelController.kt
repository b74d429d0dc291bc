package us.zoom.zmsg.fragment.composebox

import android.os.Handler
import android.os.Looper

/**
 * Controls one panel of a compose box (text input, voice, emoji, more options, an app) as the
 * PanelDispatcher switches panels.
 */
abstract class ComposePanelController {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The panel this controller shows. */
    abstract val viewPanel: ViewPanel

    /** The panel is open over the text input (a switch back to text input is then asked for). */
    open val isActive: Boolean = false

    /** The panel gives way to another one, or is reset: it goes back to its hidden state. */
    open fun onPanelHidden() {}

    /** The panel becomes the current one: it shows itself. */
    open fun onPanelShown() {}

    /** The panel is asked to show its state again (it is current). */
    open fun onResume() {}

    /** The panel's work ends (the compose box goes): it stops listening and drops what it holds. */
    open fun onClear() {}

    /** Drops the panel's posted work, then ends it (onClear). */
    fun cancelAndClear() {
        mainHandler.removeCallbacksAndMessages(null)
        onClear()
    }

    protected fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    protected fun postOnMainThreadDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
