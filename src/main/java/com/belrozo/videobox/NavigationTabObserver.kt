package com.belrozo.videobox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.android.navigation.ZmNavigationSupervisor

/**
 * Keeps the bar's tabs in step with their enabled checks: each time the home screen comes back to
 * the front, every item is refreshed, so a tab whose service now reports it off leaves the bar and
 * one turned on comes in.
 */
class NavigationTabObserver : NavigationMigrator {
    fun observe(supervisor: ZmNavigationSupervisor) {
        supervisor.getContext().activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                supervisor.getItems().forEach { it.refresh() }
            }
        })
    }

    override fun migrate(supervisor: ZmNavigationSupervisor) {
        observe(supervisor)
    }
}
