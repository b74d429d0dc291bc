package us.zoom.zphone.zpbx.ui.switchcall

/**
 * The page that hosts the switch-call bar. It is asked first about each switch (16: the bar's one
 * call, 17: the call chosen in the list sheet); true when it handled the switch itself, and the
 * bar then does nothing more (the page may later ask the bar to go on: onActionRequested).
 */
interface SwitchCallActions {
    fun handleAction(action: Int): Boolean
}
