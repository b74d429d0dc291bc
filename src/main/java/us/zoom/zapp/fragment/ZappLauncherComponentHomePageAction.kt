/*
 * Loads the app's home URL through the page loader with the context's HTTPS headers and keeps the
 * loader's result in a shared holder.
 */
package us.zoom.zapp.fragment

import unnamed.ResultHolder
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

private class HomePageAction(
  private val zappWebview: ResultHolder,
  private val zappContext: ZappProtos.ZappContext
) : (ZappPageLoader, ZappContainerManager) -> Unit {
  /**
   * Each call replaces whatever result the holder had before.
   */
  override fun invoke(logic: ZappPageLoader, manager: ZappContainerManager) {
    zappWebview.result = logic.loadPage(manager, zappContext.appId, zappContext.homeUrl,
      zappContext.httpsHeadersMap)
  }
}
