/*
 * Sets up the tasks navigation item from an injected tasks service. TasksEnabledProvider gates it,
 * and the tab shows the tasks icon with a dot badge. Tapping it opens a pinned start page whose
 * fragment comes from the lambda given to build, which asks the service for its fragment.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class TasksTabConfigurer(tasksService: IZoomTasksService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    private val tasksService: IZoomTasksService

    init {
        this.tasksService = tasksService
    }

    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(TasksEnabledProvider)
        data.setIcon(
            NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_zoom_tasks_icon)
                .setBadgeStyle(NotifierBadgeStyle.DOT).build()
        )
        // No cache strategy is set here, unlike the survivability and team chat pages, so the page
        // builder's default applies.
        data.setTapHandler(
            NavigationPage.Builder(item).asPinned().asStartPage()
                .build { obtainTasksFragment(tasksService) }
        )
    }

    companion object {
        /**
         * The return type is non-null, so the page always receives a fragment even when the
         * service has none.
         */
        private fun obtainTasksFragment(tasksService: IZoomTasksService): Fragment {
            // Falls back to an empty fragment when the service provides none
            return tasksService.zoomTasksFragment ?: Fragment()
        }
    }
}
