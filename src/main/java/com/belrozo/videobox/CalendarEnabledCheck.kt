/*
 * Enablement check for CalendarTabConfig. Each call reads BusinessUtils.isCalendarFeatureEnabled
 * again, so no result is cached.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object CalendarEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BusinessUtils.isCalendarFeatureEnabled()
    }
}
