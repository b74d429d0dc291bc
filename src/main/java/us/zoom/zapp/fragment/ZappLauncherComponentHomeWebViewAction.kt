/*
 * Opens the app's home URL in a web view through the container manager, hands it the page loader,
 * and keeps the returned value in a shared holder.
 */
package us.zoom.zapp.fragment

import unnamed.ResultHolder
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

private class HomeWebViewAction(
  private val zappWebview: ResultHolder,
  private val zappContext: ZappProtos.ZappContext
) : (ZappPageLoader, ZappContainerManager) -> Unit {
  /**
   * Here the manager drives the opening, while HomePageAction lets the loader do it.
   */
  override fun invoke(logic: ZappPageLoader, manager: ZappContainerManager) {
    zappWebview.result = manager.openWebView(zappContext.appId, zappContext.homeUrl,
      zappContext.httpsHeadersMap, logic)
  }
}
