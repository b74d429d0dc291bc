/*
 * Wraps the component's onOpenZappLauncherPage as a function value and forwards each context it
 * receives.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

private class OpenLauncherContextFunction(
  private val component: ZappLauncherComponent
) : (ZappProtos.ZappContext) -> Unit {
  override fun invoke(zappContext: ZappProtos.ZappContext) = component.onOpenZappLauncherPage(zappContext)
}
