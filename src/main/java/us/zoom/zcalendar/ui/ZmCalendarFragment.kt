package us.zoom.zcalendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.CalendarEventsMgr
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.PTUI
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R

/**
 * The calendar page, as the home screen's Calendar tab shows it: the events of the account's
 * calendar, by start time, or its empty state when it has none; with [ARG_SURVIVABILITY], the
 * Survivability tab's page (the calendar kept while the servers are down); with [ARG_EVENT_ID] or
 * [ARG_MEETING_NUMBER], the page of that one calendar event. The events come from the engine's
 * calendar (asked for when the page shows, again when the engine says they changed), answered
 * through PTUI's calendar listeners.
 */
class ZmCalendarFragment : Fragment(), PTUI.ICalendarEventListener {

    /** A calendar event: its id and its meeting. */
    private class CalendarItem(val eventId: String, val meeting: MeetingInfoProtos.MeetingInfoProto)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_calendar_fragment, container, false)
        val args = arguments
        val eventId = args?.getString(ARG_EVENT_ID)
        val meetingNumber = args?.getString(ARG_MEETING_NUMBER)
        val title = when {
            eventId != null -> getString(R.string.zm_calendar_event_shellcal, eventId)
            meetingNumber != null -> getString(R.string.zm_calendar_event_meeting_shellcal, meetingNumber)
            else -> null
        }
        if (title != null) {
            val titleView = view.findViewById<TextView>(R.id.calendarTitle)!!
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.calendarText)!!.text = when {
            title != null -> getString(R.string.zm_calendar_event_missing_shellcal)
            args?.getBoolean(ARG_SURVIVABILITY) == true -> getString(R.string.zm_calendar_survivability_empty_shellcal)
            else -> getString(R.string.zm_calendar_empty_shellcal)
        }
        val list = view.findViewById<ListView>(R.id.calendarList)!!
        list.emptyView = view.findViewById(R.id.calendarText)
        return view
    }

    override fun onStart() {
        super.onStart()
        PTUI.getInstance().addCalendarEventListener(this)
        CalendarEventsMgr.getInstance().requestCalendarEvents()
    }

    override fun onStop() {
        PTUI.getInstance().removeCalendarEventListener(this)
        super.onStop()
    }

    /** The account's events: those this page shows are listed by start time. */
    override fun onRequestCalendarEventsResult(data: HashMap<String, HashMap<String, ByteArray>>) {
        val view = view ?: return
        val eventId = arguments?.getString(ARG_EVENT_ID)
        val meetingNumber = arguments?.getString(ARG_MEETING_NUMBER)
        val items = ArrayList<CalendarItem>()
        for (calendar in data.values) {
            for ((id, bytes) in calendar) {
                val meeting = try {
                    MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes)
                } catch (e: InvalidProtocolBufferException) {
                    LogHelper.error(TAG, e, "calendar event %s could not be read", id)
                    continue
                }
                if ((eventId == null || eventId == id) &&
                    (meetingNumber == null || meetingNumber == meeting.meetingNumber.toString())) {
                    items.add(CalendarItem(id, meeting))
                }
            }
        }
        items.sortBy { it.meeting.startTime }
        val rows = items.map {
            getString(R.string.zm_calendar_event_row_shellcal, it.meeting.topic,
                TimeFormatUtils.formatDateTime(context, it.meeting.startTime * 1000L), it.meeting.meetingNumber.toString())
        }
        view.findViewById<ListView>(R.id.calendarList)!!.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    /** The account's calendar changed: its events are asked for again. */
    override fun onCalendarUpdated(status: Int) {
        CalendarEventsMgr.getInstance().requestCalendarEvents()
    }

    /** The page asks for no meetings without a fixed time. */
    override fun onRequestNoFixMeetingsResult(id: String?, requestId: Int, buffer: ByteArray?) {
    }

    /** The page asks for no single event's meeting: the events come with theirs. */
    override fun onMeetingItemDataResultFromCalendar(id: String?, requestId: Int, meeting: MeetingInfoProtos.MeetingInfoProto?) {
    }

    companion object {
        private const val TAG = "ZmCalendarFragment"
        const val ARG_SURVIVABILITY = "survivability"
        const val ARG_EVENT_ID = "event_id"
        const val ARG_MEETING_NUMBER = "meeting_number"
    }
}
