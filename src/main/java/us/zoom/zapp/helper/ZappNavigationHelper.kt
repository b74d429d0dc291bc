package us.zoom.zapp.helper

import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappExtViewModel

/** Where an instance's Zoom Apps page is in its navigation. */
object ZappNavigationHelper {

    /**
     * True when the page shows its first page (the launcher's) with no history to go back to, or
     * shows nothing: back then leaves the page.
     */
    @JvmStatic
    fun isRootPage(appInst: ZappAppInst): Boolean {
        val containerManager = ZappExtViewModel.getInstance(appInst).getContainerManager() ?: return true
        val current = containerManager.getCurrentWebLayout() ?: return true
        if (current !== containerManager.getLauncherContainer()) {
            return false
        }
        return current.getSafeWebView()?.canGoBack() != true
    }
}
