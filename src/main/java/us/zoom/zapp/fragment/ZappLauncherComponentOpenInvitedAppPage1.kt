/*
 * Decides how to open an invited app. If its page is already open, it launches the app through
 * navigation; if the component reports external readiness, it opens the page in the view model;
 * otherwise it falls back to the launcher page.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import us.zoom.zapp.helper.ZappNavigationHelper
import us.zoom.zapp.view.ZappContainerManager
import us.zoom.zapp.view.ZappPageLoader

internal class ZappLauncherComponentOpenInvitedAppPage1(
    private val invitedId: String,
    private val launcherComponent: ZappLauncherComponent
) : Lambda<Unit>(2), Function2<ZappPageLoader, ZappContainerManager, Unit> {

    override fun invoke(loader: ZappPageLoader, manager: ZappContainerManager) {
        if (manager.isPageOpened(invitedId)) {
            // If the host fragment has no activity, nothing is opened.
            ZappLauncherComponent.getHostFragment(launcherComponent).activity?.let {
                ZappNavigationHelper.openApp(it, invitedId)
            }
        } else if (ZappLauncherComponent.isExternalReadyStatic(launcherComponent)) {
            launcherComponent.viewModel?.openPage(invitedId)
        } else {
            ZappLauncherComponent.openLauncherPageOf(launcherComponent)
        }
    }
}
