/*
 * Bundles a context with a scheduled executor, an optional tag and any crash listeners, exposing
 * them as read-only properties.
 */
package us.zoom.apm.apis

import android.content.Context
import java.util.concurrent.ScheduledExecutorService
import us.zoom.android.initializaition.InitContext

class ApmTaskScheduler(context: Context,
    executor: ScheduledExecutorService,
    tag: String? = null,
    vararg tasks: CrashListener
) : InitContext(context) {
    val executor = executor
    val tag = tag
    val tasks = tasks
}
