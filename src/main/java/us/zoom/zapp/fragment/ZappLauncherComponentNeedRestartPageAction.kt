/*
 * Loads a fixed error:need_restart page for the context's app with its headers; unlike the home
 * actions, it drops the loader's result.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

private class NeedRestartPageAction(
  private val zappContext: ZappProtos.ZappContext
) : (ZappPageLoader, ZappContainerManager) -> Unit {
  override fun invoke(logic: ZappPageLoader, manager: ZappContainerManager) {
    logic.loadPage(manager, zappContext.appId, "error:need_restart",
      zappContext.httpsHeadersMap)
  }
}
