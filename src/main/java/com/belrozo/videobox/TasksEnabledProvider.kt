/*
 * Ties the tasks tab's enabled state to BusinessUtils.isZoomTasksEnabled(), queried on each call.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object TasksEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return BusinessUtils.isZoomTasksEnabled()
    }
}
