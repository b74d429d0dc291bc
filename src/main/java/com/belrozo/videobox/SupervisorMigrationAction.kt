/*
 * Adapts a NavigationMigrator to a function type by passing each supervisor it receives to
 * migrator.migrate.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationSupervisor

internal class SupervisorMigrationAction(private val migrator: NavigationMigrator): (ZmNavigationSupervisor) -> Unit {
    override fun invoke(supervisor: ZmNavigationSupervisor) {
        migrator.migrate(supervisor)
    }

}
