/*
 * Passes each title bar state to a TitleBarStateCollector, and returns at once if there is no view
 * model or no flow.
 */
package us.zoom.zapp.fragment

internal suspend fun ZappLauncherComponent.collectTitleBarState() {
  val stateFlow = getTitleBarViewModel()?.getStateFlow() ?: return
  stateFlow.collect(ZappLauncherComponent.TitleBarStateCollector(this))
}
