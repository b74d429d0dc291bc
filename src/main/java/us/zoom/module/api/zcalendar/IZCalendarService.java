package us.zoom.module.api.zcalendar;

import android.app.Activity;

import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;

/**
 * The calendar module's service, found through the service bridge: opens its pages for the
 * other modules.
 */
public interface IZCalendarService extends IZmService {

    /** Opens the detail page of the calendar event of the given meeting number. */
    void openCalendarEventDetail(Activity activity, @Nullable String meetingNumber);

    /** Opens the detail page of the calendar event with the given id. */
    void openCalendarEventDetail_v2(Activity activity, @Nullable String eventId);
}
