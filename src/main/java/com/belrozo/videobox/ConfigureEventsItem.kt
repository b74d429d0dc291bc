/*
 * Sets up the Events navigation item. invoke attaches ConfigureEventsItemEnabled, a tab with the
 * events icon and no badge, and a pinned start page built through ZappEventsFragmentFactory with
 * the constructor's service and the code 0.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.util.WorkspaceUtils
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureEventsItem(private val service: IZmZappInternalPtService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Events page; called by the page factory.
        @JvmStatic
        fun createFragment(service: IZmZappInternalPtService): Fragment {
            // The fragment argument is requested from WorkspaceUtils on every call and is not
            // stored in this class.
            return service.getZoomEventFragment(WorkspaceUtils.getZoomEventFragmentArg())
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureEventsItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_events_icon).setBadgeStyle(NotifierBadgeStyle.NONE).build())
        // Docs, Mail and Notes use ServiceFragmentFactory for their service-backed pages, while
        // this item uses ZappEventsFragmentFactory.
        itemData.setTapHandler(NavigationPage.Builder(item).asPinned().asStartPage().build(ZappEventsFragmentFactory(this.service, 0)))
    }
}
