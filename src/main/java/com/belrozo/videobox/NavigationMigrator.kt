package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationSupervisor

/**
 * Brings a navigation supervisor up to date with state kept outside it, once the supervisor runs
 * (after login).
 */
interface NavigationMigrator {
    fun migrate(supervisor: ZmNavigationSupervisor)
}
