/*
 * Sets up the survivability navigation item. SurvivabilityEnabledProvider makes it enabled only in
 * disaster mode, and its tab shows the survivability icon with no badge. Tapping it opens a pinned
 * start page that uses the LRU cache strategy, and whose fragment comes from the calendar service
 * passed to the constructor.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class SurvivabilityTabConfigurer(calendarService: IZCalendarService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    /**
     * Kept so the page lambda built in invoke can reach the service after construction.
     */
    private val calendarService: IZCalendarService

    init {
        this.calendarService = calendarService
    }

    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(SurvivabilityEnabledProvider)
        data.setIcon(
            NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_suvivability_icon)
                .setBadgeStyle(NotifierBadgeStyle.NONE).build()
        )
        // The lambda captures calendarService, so the service is asked for its survivability
        // fragment each time the page builder invokes it.
        data.setTapHandler(
            NavigationPage.Builder(item).asPinned().asStartPage()
                .setCacheStrategy(PageCacheStrategy.LRU_CACHE)
                .build { obtainSurvivabilityFragment(calendarService) }
        )
    }

    companion object {
        /**
         * Returns whatever the service hands back and adds no fallback of its own.
         */
        private fun obtainSurvivabilityFragment(calendarService: IZCalendarService): Fragment {
            return calendarService.getSurvivabilityFragment()
        }
    }
}
