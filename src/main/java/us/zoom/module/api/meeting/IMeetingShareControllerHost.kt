package us.zoom.module.api.meeting

import androidx.fragment.app.FragmentActivity

/**
 * What the share controller asks the meeting screen that hosts it.
 */
interface IMeetingShareControllerHost {

    /** Whether the meeting screen shows as a picture-in-picture window. */
    fun isPipMode(activity: FragmentActivity?): Boolean

    /** The share the screen is to show: its conference instance type and share source id; null when none. */
    fun getProperShareSource(activity: FragmentActivity?): Pair<Int, Long>?
}
