/*
 * Wraps the component's onOpenAuthPage as a function value and forwards each auth info to it
 * unchanged.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

private class OpenAuthFunction(
  private val component: ZappLauncherComponent
) : (ZappProtos.ZappAuthInfo) -> Unit {
  override fun invoke(zappAuthInfo: ZappProtos.ZappAuthInfo) = component.onOpenAuthPage(zappAuthInfo)
}
