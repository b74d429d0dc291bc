package us.zoom.zcalendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

/**
 * The calendar page, as the home screen's Calendar tab shows it; with [ARG_SURVIVABILITY], the
 * Survivability tab's page (the calendar kept while the servers are down); with [ARG_EVENT_ID] or
 * [ARG_MEETING_NUMBER], the page of that one calendar event. No calendar engine is in the build, so
 * the account's calendar has no events to list and the tab pages show their empty state.
 */
class ZmCalendarFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_calendar_fragment, container, false)
        val args = arguments
        val eventId = args?.getString(ARG_EVENT_ID)
        val meetingNumber = args?.getString(ARG_MEETING_NUMBER)
        view.findViewById<TextView>(R.id.calendarText)!!.text = when {
            eventId != null -> getString(R.string.zm_calendar_event_shellcal, eventId)
            meetingNumber != null -> getString(R.string.zm_calendar_event_meeting_shellcal, meetingNumber)
            args?.getBoolean(ARG_SURVIVABILITY) == true -> getString(R.string.zm_calendar_survivability_empty_shellcal)
            else -> getString(R.string.zm_calendar_empty_shellcal)
        }
        return view
    }

    companion object {
        const val ARG_SURVIVABILITY = "survivability"
        const val ARG_EVENT_ID = "event_id"
        const val ARG_MEETING_NUMBER = "meeting_number"
    }
}
