/*
 * Builds the launcher's refresh step as a loader/manager callback. It compares the launcher id
 * with the web view's current URL by scheme, authority and path only, reopens the launcher page
 * when they match, and otherwise refreshes the current URL.
 */
package us.zoom.zapp.fragment

import android.net.Uri

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

internal class ZappLauncherComponentOnRefresh1(
    private val launcherId: String,
    private val launcherComponent: ZappLauncherComponent,
    private val launcherContext: ZappProtos.ZappContext
) : Lambda<Unit>(2), Function2<ZappPageLoader, ZappContainerManager, Unit> {

    override fun invoke(loader: ZappPageLoader, manager: ZappContainerManager) {
        // Rebuilding the URI from only the scheme, authority and path drops the query and
        // fragment, so the same page with different parameters still counts as a match.
        Uri.parse(launcherId).let {
            Uri.Builder()
                .scheme(it.scheme)
                .authority(it.authority)
                .path(it.path)
                .build()
        }.toString().let { lhs ->
            manager.layout?.zappWebView?.url?.let {
                Uri.parse(it)
            }?.let { currentUri ->
                val rhs = Uri.Builder()
                    .scheme(currentUri.scheme)
                    .authority(currentUri.authority)
                    .path(currentUri.path)
                    .build()
                    .toString()
                // Same page base as the launcher: reopen the launcher page instead of reloading
                if (rhs == lhs) {
                    ZappLauncherComponent.openLauncherPageOf(launcherComponent)
                    return
                }
                // The refresh uses the full current URI, query included, rather than the stripped
                // form used for the comparison.
                loader.refreshPage(manager, launcherId, currentUri.toString(), launcherContext.httpsHeadersMap)
            }
        }
    }
}
