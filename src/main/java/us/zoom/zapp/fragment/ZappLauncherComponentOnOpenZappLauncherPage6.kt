/*
 * Wraps a page load as a two-argument callback. Given a page loader and a container manager, it
 * has the loader load the stored URL with the stored HTTP headers under the context's app id,
 * passing 0 as the second argument.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

internal class ZappLauncherComponentOnOpenZappLauncherPage6(
    private val zappContext: ZappProtos.ZappContext,
    private val url: String,
    private val httpHeaders: HashMap<String, String>
) : Lambda<Unit>(2), Function2<ZappPageLoader, ZappContainerManager, Unit> {

    override fun invoke(loader: ZappPageLoader, manager: ZappContainerManager) {
        loader.loadPage(
            manager,
            0,
            zappContext.appId,
            url,
            httpHeaders
        )
    }
}
