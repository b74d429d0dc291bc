/*
 * Callback that reopens the launcher page only when the web view currently shows this app id; if
 * the layout or web view is missing, null never equals appId and nothing happens.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

internal class ZappLauncherComponentOnRefreshApp1(
    private val appId: String,
    private val launcherComponent: ZappLauncherComponent
) : Lambda<Unit>(2), Function2<ZappPageLoader, ZappContainerManager, Unit> {

    override fun invoke(loader: ZappPageLoader, manager: ZappContainerManager) {
        if (appId == manager.layout?.zappWebView?.appId) {
            ZappLauncherComponent.openLauncherPageOf(launcherComponent)
        }
    }
}
