package us.zoom.zcalendar;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.zcalendar.ui.ZmCalendarFragment;

/**
 * The main app's calendar service: makes the pages of the home screen's Calendar and Survivability
 * tabs, and opens a calendar event's page (by its meeting's number or by its id) for the other
 * modules.
 */
public final class ZmCalendarServiceImpl implements IZCalendarService {

  private static final String MODULE_NAME = "ZmCalendarModule";

  @NonNull
  @Override
  public String getModuleName() {
    return MODULE_NAME;
  }

  /** The calendar has no engine module of its own: its pages run in the main app's module. */
  @Nullable
  @Override
  public ZmModule createModule(@NonNull ZmMainboardType type) {
    return null;
  }

  @Override
  public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
  }

  @Override
  public void openCalendarEventDetail(Activity activity, @Nullable String meetingNumber) {
    showEvent(activity, ZmCalendarFragment.ARG_MEETING_NUMBER, meetingNumber);
  }

  @Override
  public void openCalendarEventDetail_v2(Activity activity, @Nullable String eventId) {
    showEvent(activity, ZmCalendarFragment.ARG_EVENT_ID, eventId);
  }

  @Override
  public Fragment getCalendarFragment() {
    return new ZmCalendarFragment();
  }

  @Override
  public Fragment getSurvivabilityFragment() {
    Bundle args = new Bundle();
    args.putBoolean(ZmCalendarFragment.ARG_SURVIVABILITY, true);
    Fragment fragment = new ZmCalendarFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /** Opens the event's page on its own over the activity; with no activity or no event there is nothing to open. */
  private static void showEvent(@Nullable Activity activity, @NonNull String key, @Nullable String value) {
    if (activity == null || value == null || value.isEmpty()) {
      return;
    }
    Bundle args = new Bundle();
    args.putString(key, value);
    SimpleActivity.show(activity, ZmCalendarFragment.class.getName(), args, 0);
  }
}
