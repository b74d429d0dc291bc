/*
 * Opens a given URI in a web view for the context's app, in place of the home URL, and keeps the
 * manager's result in a shared holder.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import unnamed.ResultHolder
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

private class UriWebViewAction(
  private val zappWebview: ResultHolder,
  private val zappContext: ZappProtos.ZappContext,
  private val uri: Uri
) : (ZappPageLoader, ZappContainerManager) -> Unit {
  override fun invoke(logic: ZappPageLoader, manager: ZappContainerManager) {
    // The URI goes in as its string form; the context still gives the app id and headers.
    zappWebview.result = manager.openWebView(zappContext.appId, uri.toString(),
      zappContext.httpsHeadersMap, logic)
  }
}
