/*
 * Puts off loading the install URL with a given launch mode until it is invoked as a no-argument
 * callback.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

private class InstallUrlAction(
  private val logic: ZappPageLoader,
  private val manager: ZappContainerManager,
  private val component: ZappLauncherComponent,
  private val appId: String,
  private val launchMode: Int,
  private val installUrl: String,
) : () -> Unit {
  /**
   * The host fragment is fetched when this runs, not when it is built, so it is the component's
   * current host.
   */
  override fun invoke() {
    logic.loadPageWithMode(
      manager,
      component.getHostFragment(),
      appId,
      launchMode,
      installUrl
    )
  }
}
