/*
 * Sets up the workspace navigation item, gated by WorkspaceEnabledProvider, with the workspace
 * icon and no badge. Tapping it opens a pinned start page. The page's fragment is chosen when the
 * build lambda runs: a ZmSpacesFragment if the workspace tab flag is on, otherwise one from the
 * injected zapp service built with WorkspaceUtils parameters.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zspaces.view.ZmSpacesFragment
import com.belrozo.videobox.utils.BusinessUtils
import com.belrozo.videobox.util.WorkspaceUtils

class WorkspaceTabConfigurer(internalService: IZmZappInternalPtService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    private val internalService: IZmZappInternalPtService

    init {
        this.internalService = internalService
    }

    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(WorkspaceEnabledProvider)
        data.setIcon(
            NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_workspace_icon)
                .setBadgeStyle(NotifierBadgeStyle.NONE).build()
        )
        data.setTapHandler(
            NavigationPage.Builder(item).asPinned().asStartPage()
                .build { obtainWorkspaceFragment(internalService) }
        )
    }

    companion object {
        private fun obtainWorkspaceFragment(internalService: IZmZappInternalPtService): Fragment {
            // These are two separate flags. isWorkspaceEnabled decides whether the item is enabled
            // at all, while isWorkspaceTabEnabled only picks which fragment fills the page.
            if (BusinessUtils.isWorkspaceTabEnabled()) {
                return ZmSpacesFragment.newInstance()
            }
            return internalService.getWorkSpaceFragment(WorkspaceUtils.getWorkspaceParams())
        }
    }
}
