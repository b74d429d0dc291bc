/*
 * Callback that loads the home URL with the given headers under the launcher id, passing 0 as the
 * second argument; it keeps no other state and makes no checks.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

internal class ZappLauncherComponentShowDetailPageByZappContext1(
    private val launcherId: String,
    private val homeUrl: String,
    private val httpHeaders: HashMap<String, String>
) : Lambda<Unit>(2), Function2<ZappPageLoader, ZappContainerManager, Unit> {

    override fun invoke(loader: ZappPageLoader, manager: ZappContainerManager) {
        loader.loadPage(manager, 0, launcherId, homeUrl, httpHeaders)
    }
}
