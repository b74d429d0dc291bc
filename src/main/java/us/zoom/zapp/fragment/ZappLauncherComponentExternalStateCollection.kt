/*
 * Passes each external state to an ExternalStateCollector, and returns at once if there is no view
 * model or no flow.
 */
package us.zoom.zapp.fragment

internal suspend fun ZappLauncherComponent.collectExternalState() {
  val stateFlow = getExternalViewModel()?.getStateFlow() ?: return
  stateFlow.collect(ZappLauncherComponent.ExternalStateCollector(this))
}
