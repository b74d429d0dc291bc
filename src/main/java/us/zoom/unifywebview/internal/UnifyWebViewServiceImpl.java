/*
 * Process-wide state behind the facade: the host, the view registry, and a cached 24-hour flag and
 * time zone id that are pushed to TimeChangeListener observers. init registers a receiver for
 * time-set, date-changed and time-zone-changed broadcasts and takes the first 24-hour reading.
 * Each broadcast rereads the system value and notifies observers only when it differs from the
 * cached one. All fields are static, so the INSTANCE passed around only supplies the methods.
 * setHost also routes the host's foreground and background reports to the native manager.
 */
package us.zoom.unifywebview.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.format.DateFormat;

import java.util.TimeZone;

import unnamed.BuilderFlagHelper;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.unifywebview.UnifyWebViewHost;
import us.zoom.unifywebview.UnifyWebViewRegistry;
import us.zoom.unifywebview.internal.observer.TimeChangeListener;
import us.zoom.unifywebview.internal.widget.ObserverList;
import us.zoom.unite.jni.NativeUniteManager;

public final class UnifyWebViewServiceImpl implements UnifyWebViewHost.FrontBackListener {
  private static final String TAG = "UnifyWebViewService";

  public static final int CACHE_SIZE = 8;

  public static final UnifyWebViewServiceImpl INSTANCE = new UnifyWebViewServiceImpl();

  private static final UnifyWebViewRegistry registry = new UnifyWebViewRegistry();

  /**
   * Stays false until init reads the system setting. handleTimeFormat compares against it to skip
   * notifications when nothing changed.
   */
  private static boolean is24HourFormat;

  private static final ObserverList<TimeChangeListener> observers = new ObserverList<TimeChangeListener>();

  private static UnifyWebViewHost host;

  /**
   * Captured when the class loads, then updated only by handleTimeZoneChange.
   */
  private static String currentTimeZone = TimeZone.getDefault().getID();

  private static final BroadcastReceiver timeConfigureReceiver = new BroadcastReceiver() {

    @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
              // Time-set and date-changed recheck only the hour format. A zone change rechecks the
              // zone first and then the format, so listeners get any zone update before any format
              // update.
              if ("android.intent.action.TIME_SET".equals(intent.getAction())
                      || "android.intent.action.DATE_CHANGED".equals(intent.getAction())) {
                notifyTimeFormatChanged(INSTANCE, context);
              } else if ("android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())) {
                notifyTimeZoneChanged(INSTANCE);
                notifyTimeFormatChanged(INSTANCE, context);
              }
            }
        }
  };

  private UnifyWebViewServiceImpl() {
  }

  private final void handleTimeFormat(Context context) {
    boolean is24Hour = DateFormat.is24HourFormat(context);
    if (is24HourFormat != is24Hour) {
      is24HourFormat = is24Hour;
      LogHelper.info("UnifyWebViewService", BuilderFlagHelper.concat("onTimeFormatChanged to ", is24Hour));
      // Observers are told only after the new flag is stored, because the shared callback reads it
      // back through is24HourFormat().
      observers.forEach(TimeFormatChangedCallback.INSTANCE );
    }
  }

  private final void handleTimeZoneChange() {
    String nextTimeZone = TimeZone.getDefault().getID();
    // Uses null-safe equality. A switch to a different id triggers one notification, while a
    // broadcast that leaves the id unchanged triggers none.
    if (!Intrinsics.areEqual(currentTimeZone, nextTimeZone)) {
      currentTimeZone = nextTimeZone;
      LogHelper.info("UnifyWebViewService", "onTimeZoneChanged to " + currentTimeZone);
      observers.forEach(TimeZoneChangedCallback.INSTANCE);
    }
  }

  public final void init(Context context) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
    intentFilter.addAction("android.intent.action.TIME_SET");
    intentFilter.addAction("android.intent.action.DATE_CHANGED");

    // From API 34 the three-argument overload with receiver flags is used; older versions use the
    // two-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      context.registerReceiver(timeConfigureReceiver, intentFilter, 2);
    } else {
      context.registerReceiver(timeConfigureReceiver, intentFilter);
    }

    // The first reading is taken after registering, and later broadcasts compare against it. The
    // zone id was already captured when the class loaded.
    is24HourFormat = DateFormat.is24HourFormat(context);
    LogHelper.info("UnifyWebViewService", "init is24HourFormat=" + is24HourFormat + ", currentTimeZone=" + currentTimeZone);
  }

  public final boolean isTablet(Context context) {
    // Without a host, falls back to the same device check that the host's default uses.
    return host != null ? host.isTablet(context) : ZmDeviceUtils.isTabletNew(context);
  }

  public final String getUserAgent() {
    String userAgent = host != null ? host.getUserAgent() : null;
    // A host that returns null also falls back to the shared app user agent.
    return userAgent != null ? userAgent : AppVersionUtil.getUserAgent();
  }

  public final UnifyWebViewHost getHost() {
    return host;
  }

  public final boolean isForceDark() {
    return host != null ? host.isForceDark() : false;
  }

  @Override // us.zoom.unifywebview.UnifyWebViewHost.FrontBackListener
  public void onSwitchFrontBack(boolean isFront) {
    NativeUniteManager.getInstance().onSwitchFrontBack(isFront);
  }

  public final UnifyWebViewRegistry getRegistry() {
    return registry;
  }

  public final void setHost(UnifyWebViewHost host) {
    // host must not be null, because it is dereferenced at once to register this service as its
    // foreground/background listener.
    UnifyWebViewServiceImpl.host = host;
    host.setFrontBackListener(this);
  }

  public final void addObserver(TimeChangeListener observer) {
    observers.add(observer);
  }

  public static final String getCurrentTimeZone() {
    return currentTimeZone;
  }

  public static final boolean is24HourFormat() {
    return is24HourFormat;
  }

  /**
   * Static entry used by the receiver; it runs the private handler on the given instance.
   */
  public static final void notifyTimeFormatChanged(UnifyWebViewServiceImpl service, Context context) {
    service.handleTimeFormat(context);
  }

  public static final void notifyTimeZoneChanged(UnifyWebViewServiceImpl service) {
    service.handleTimeZoneChange();
  }

  public final void removeObserver(TimeChangeListener observer) {
    observers.remove(observer);
  }
}
