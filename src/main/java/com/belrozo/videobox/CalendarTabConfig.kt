/*
 * Sets up the calendar navigation item in three steps: enablement check, icon with no badge, then
 * tap handler. Unlike the apps tab, its page is a start page but is not pinned. Its content comes
 * from a ListenerTask built with the calendar service and a byte argument, rather than from
 * ServiceFragmentFactory.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class CalendarTabConfig(private val calendarService: IZCalendarService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(
        navigationItem: ZmNavigationItem,
        navigationItemData: ZmNavigationItemData
    ) {
        navigationItemData.setEnabledProvider(CalendarEnabledCheck)
        navigationItemData.setIcon(NavigationTab.Builder(navigationItem)
            .setTabId(R.drawable.zm_prism_navigation_calendar_icon)
            .setBadgeStyle(NotifierBadgeStyle.NONE)
            .build())
        navigationItemData.setTapHandler(
            NavigationPage.Builder(navigationItem)
                .asStartPage()
                .build(ListenerTask(calendarService, 0.toByte())))
    }

    companion object {
        /**
         * A static entry point for Java callers that returns the service's calendarFragment
         * property.
         */
        @JvmStatic
        fun createCalendarFragment(calendarService: IZCalendarService): androidx.fragment.app.Fragment {
            return calendarService.calendarFragment
        }
    }
}
