package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.FragmentManagerProvider
import us.zoom.module.api.zcalendar.IZCalendarService

/**
 * Makes the calendar tab's page (type 0) from the calendar service, when the navigation first
 * shows it.
 */
internal class ListenerTask(private val calendarService: IZCalendarService, private val type: Byte) : FragmentManagerProvider {
    override fun getFragmentManager(): Fragment? {
        return when (type.toInt()) {
            0 -> CalendarTabConfig.createCalendarFragment(calendarService)
            else -> throw IllegalArgumentException("no calendar page of type $type")
        }
    }
}
