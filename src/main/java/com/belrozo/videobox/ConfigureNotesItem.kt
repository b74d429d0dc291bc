/*
 * Sets up the Notes navigation item. invoke attaches ConfigureNotesItemEnabled, a tab with the
 * notes icon and no badge, and a pinned start page from ServiceFragmentFactory. That factory holds
 * the constructor's notes service and the code 6. createFragment asks the service it is given for
 * its navigation fragment.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zoomnotes.IPtZoomNotesService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureNotesItem(private val noteService: IPtZoomNotesService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Notes page; called by the page factory.
        @JvmStatic
        fun createFragment(noteService: IPtZoomNotesService): Fragment {
            return noteService.getNavigationFragment()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureNotesItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_notes_icon).setBadgeStyle(NotifierBadgeStyle.NONE).build())
        // The Phone item also passes 6, but to PageTypeFactory, not ServiceFragmentFactory.
        itemData.setTapHandler(NavigationPage.Builder(item).asPinned().asStartPage().build(ServiceFragmentFactory(this.noteService, 6)))
    }
}
