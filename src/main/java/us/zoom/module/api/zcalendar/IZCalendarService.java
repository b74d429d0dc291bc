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

    /** The calendar page of the home screen's calendar tab. */
    androidx.fragment.app.Fragment getCalendarFragment();

    /** The page of the home screen's survivability tab (the calendar kept while the servers are down). */
    androidx.fragment.app.Fragment getSurvivabilityFragment();
}
