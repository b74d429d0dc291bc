package us.zoom.core.data.calendar;

/** An event of the device calendar, as read back from the calendar provider. Times in ms. */
public class CalendarEvent {

    public long eventId;
    public long startTime;
    public long endTime;
    public String title;
    public String location;
    /** The event's recurrence rule (RRULE), or null for a single event. */
    public String repeatRule;
}
