/*
 * Context-bound settings whose retry, poll and timeout intervals, threshold and path prefix stay
 * mutable after construction.
 */
package us.zoom.apm.apis

import android.content.Context
import us.zoom.android.initializaition.InitContext

class ElapseConfig(context: Context,
    var retryIntervalMs: Long = 100L, // 100 milliseconds
    var pollIntervalMs: Long = 100L, // 100 milliseconds
    var threshold: Int = 300,
    var timeoutMs: Int = 35 * 1000, // 35 seconds
    var pathPrefix: String = "elapse/"
) : InitContext(context)
