package com.belrozo.videobox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.ptapp.PTUI
import us.zoom.business.interfaces.PTAppEventListener
import us.zoom.android.navigation.ZmNavigationSupervisor

/**
 * Keeps the bar's tabs in step with their enabled checks: each time the home screen comes back to
 * the front, every item is refreshed, so a tab whose service now reports it off leaves the bar and
 * one turned on comes in; so does each time the engine tells that the account's settings changed.
 */
class NavigationTabObserver : NavigationMigrator {
    fun observe(supervisor: ZmNavigationSupervisor) {
        // The engine tells that the account's settings changed (PT app event 9): the items follow at once.
        val settingsListener = object : PTAppEventListener {
            override fun onPTAppEvent(event: Int, result: Long) {
                if (event == 9) supervisor.getItems().forEach { it.refresh() }
            }
        }
        PTUI.getInstance().addPTUIListener(settingsListener)
        supervisor.getContext().activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                supervisor.getItems().forEach { it.refresh() }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                PTUI.getInstance().removePTUIListener(settingsListener)
            }
        })
    }

    override fun migrate(supervisor: ZmNavigationSupervisor) {
        observe(supervisor)
    }
}
