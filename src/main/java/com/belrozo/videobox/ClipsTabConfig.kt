/*
 * Configures the clips navigation item as a singleton, because it takes no injected service. It
 * sets an enablement check and an icon with no badge. Its pinned start page comes from
 * PageTypeFactory with a byte argument. A static helper builds the clips viewer fragment for the
 * workspace found through the application instance.
 */
package com.belrozo.videobox

import com.belrozo.videobox.util.WorkspaceUtils

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment

internal object ClipsTabConfig : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(
        navigationItem: ZmNavigationItem,
        navigationItemData: ZmNavigationItemData
    ) {
        navigationItemData.setEnabledProvider(ClipsEnabledCheck)
        navigationItemData.setIcon(NavigationTab.Builder(navigationItem)
            .setTabId(R.drawable.zm_prism_navigation_clips_icon)
            .setBadgeStyle(NotifierBadgeStyle.NONE)
            .build())
        navigationItemData.setTapHandler(NavigationPage.Builder(navigationItem)
                .asPinned()
                .asStartPage()
                .build(PageTypeFactory(0.toByte())))
    }

    /**
     * The workspace is looked up on every call, so each new fragment uses the workspace current at
     * that time.
     */
    @JvmStatic
    fun createClipsFragment(): androidx.fragment.app.Fragment {
        return ZClipsViewerEntryFragment.newInstance(WorkspaceUtils.resolveWorkspace(
            VideoBoxApplication.getNonNullInstance()))
    }
}
