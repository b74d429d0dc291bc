/*
 * Shared location helper for calls, created on first getInstance. getLocation registers this
 * object for GPS and network updates and returns a cached fix, and onLocationChanged passes each
 * new fix, with the previous one, to the call manager and every registered callback.
 * stopLocationUpdates tears that down and resets the shared state. The permission flow runs
 * requestLocationPermission, then checkLocationService, which may prompt for location services and
 * resume through the dismiss listener, then showLocationPermissionDialog and finally
 * requestLocationPermissionIfNeeded. A separate query maps coordinates to a country code for India
 * users.
 */
package us.zoom.zphone;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import unnamed.BuilderFlagHelper;
import unnamed.BundleFactory;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.services.ExceptionReporter;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;

public class SipLocationManager implements LocationListener {

  private static final String TAG = "q";

  /**
   * Previous fix handed to notifyCdrLocationChange; cleared by stopLocationUpdates, so the first
   * fix after a stop is reported with null as its predecessor.
   */
  private Location lastLocation;

  /**
   * Reassigned on each getLocation call; stopLocationUpdates treats null as nothing registered.
   */
  private LocationManager locationManager;

  private ListenerRegistry callbacks = new ListenerRegistry();

  /**
   * Passed to requestLocationUpdates in Android's argument order, so updates come at most every
   * 5000 ms and after at least 1 metre of movement.
   */
  private static final long MIN_UPDATE_TIME_MS = 1L;
  private static final long LOCATION_UPDATE_INTERVAL_MS = 5000L;

  /**
   * Set once updates have been requested for that provider, so later calls read the cached fix
   * first instead of requesting again.
   */
  private boolean gpsStarted = false;
  private boolean networkStarted = false;

  @Nullable
  public Location getLocation(Context context, boolean once, boolean isPassive) {
    LogHelper.info(TAG, BuilderFlagHelper.concat("getLocation: once:", once), new Object[0]);

    Location location = null;
    try {
      locationManager = (LocationManager) context.getSystemService("location");
      if (locationManager == null) {
        return location;
      }
      
      // 0 is PERMISSION_GRANTED; only fine location is checked, so holding coarse alone yields
      // null.
      if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
        LogHelper.error(TAG, "ACCESS_FINE_LOCATION no permission");
        return location;
      }
      boolean isGPSEnabled = this.locationManager.isProviderEnabled("gps");
      boolean isNetworkEnabled = this.locationManager.isProviderEnabled("network");
      LogHelper.info(TAG, "getLocation: isGPSEnabled: %s, isNetworkEnabled:%s, mIsStartedGPSLocation: %s, mIsStartedNetworkLocation:%s", new Object[]{Boolean.valueOf(isGPSEnabled), Boolean.valueOf(isNetworkEnabled), Boolean.valueOf(this.gpsStarted), Boolean.valueOf(this.networkStarted)});
      if (isGPSEnabled || isNetworkEnabled) {
        if (isGPSEnabled) {
          if (this.gpsStarted) {
            location = this.locationManager.getLastKnownLocation("gps");
          }
          // With no cached GPS fix, updates are requested and the cache is read again, which may
          // still be null.
          if (location == null) {
            this.locationManager.requestLocationUpdates("gps", LOCATION_UPDATE_INTERVAL_MS, MIN_UPDATE_TIME_MS, this);
            location = this.locationManager.getLastKnownLocation("gps");
            LogHelper.info(TAG, "GPSEnabled getLocation: location == null is " + (location == null), new Object[0]);
            this.gpsStarted = true;
          }
        }
        // A network fix, when that provider was already started, replaces the GPS fix. Example:
        // GPS started with fix A and network started with fix B returns B. When GPS already
        // produced a fix, network updates are not newly requested.
        if (isNetworkEnabled) {
          if (this.networkStarted) {
            Location networkLocation = this.locationManager.getLastKnownLocation("network");
            if (networkLocation != null) {
              location = networkLocation;
            }
          }
          if (location == null) {
            this.locationManager.requestLocationUpdates("network", LOCATION_UPDATE_INTERVAL_MS, MIN_UPDATE_TIME_MS, this);
            location = this.locationManager.getLastKnownLocation("network");
            LogHelper.info(TAG, "NetworkLocation getLocation: location == null is " + (location == null), new Object[0]);
            this.networkStarted = true;
          }
        }
        // The passive provider is consulted only as a last resort and only when the caller asks
        // for it.
        if (location == null && isPassive) {
          location = this.locationManager.getLastKnownLocation("passive");
        }
      }
 
      if (once) {
        stopLocationUpdates();
      }
      return location;
    } catch (Exception e) {
      // report the failure and fall back to whatever location was found so far
      ExceptionReporter reporter = (ExceptionReporter) BundleFactory.createService(TAG, e, "[getLocation]exception", new Object[0], ExceptionReporter.class);
      if (reporter != null) {
        reporter.report(Thread.currentThread(), e, BundleFactory.concat(TAG, " [getLocation]exception"));
      }
      return location;
    }
  }

  @Nullable
  public Location getLocation(Context context) {
    // One-shot read without the passive fallback.
    return getLocation(context, true, false);
  }


  /**
   * Asks for fine location, adding coarse when requested. The request goes through the parent
   * fragment when that parent is a ZMDialogFragment; any other kind of parent gets no request.
   */
  public void requestLocationPermissionIfNeeded(@NonNull ZMDialogFragment fragment, int request, boolean useCoarseLocation) {
	if (!fragment.isAdded()) {
      return;
    }
    String[] permissions;
    if (!useCoarseLocation) {
      permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    } else {
      permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }
    if (fragment.getParentFragment() == null) {
      fragment.zm_requestPermissions(permissions, request);
    } else if (fragment.getParentFragment() instanceof ZMDialogFragment) {
      ((ZMDialogFragment) fragment.getParentFragment()).zm_requestPermissions(permissions, request);
    }
  }


  /**
   * Returns true only when the fragment is attached, location services are on and the activity is
   * a ZMActivity. When services are off it shows a prompt and returns false, and the permission
   * step resumes from the dismiss listener.
   */
  public boolean checkLocationService(@NonNull ZMDialogFragment fragment, int request, boolean promptOnFirstRequest, boolean useCoarseLocation) {
    if (fragment.isAdded()) {
      Context context = fragment.requireContext();
      if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
        if (PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true)) {
          PreferenceUtil.saveBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", false);
        }
        
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof ZMActivity)) {
          return false;
        }
        
        // India users see the CDR-specific message; everyone else sees the initial request text.
        final String locationMessage = PhoneConfig.isIndiaUser() ?
          context.getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678) :
          context.getString(R.string.zm_sip_msg_request_location_permission_initial_332597);
          
        DialogUtils.showConfirmDialog(
          (ZMActivity) activity,
          context.getString(R.string.zm_title_location_service_208864),
          locationMessage,
          R.string.zm_btn_open_settings_33300,
          R.string.zm_btn_cancel,
          true,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Opens system location settings; Cancel does nothing itself, but either button
              // dismisses the dialog and triggers the dismiss listener.
              BroadcastUtils.openLocationSettings(context);
            }
          },
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          },
          new LocationPermissionDismissListener(this, fragment, context, request, promptOnFirstRequest, useCoarseLocation)
        );
      } else {
        return fragment.getActivity() instanceof ZMActivity;
      }
    }
    return false;
  }

  @Override
  public void onLocationChanged(@NonNull Location location) {
    // The previous fix is passed before lastLocation is overwritten.
    LogHelper.error(TAG, "[onLocationChanged]:" + location.getProvider());
    CmmSIPCallManager.getInstance().notifyCdrLocationChange(location, this.lastLocation);
    this.lastLocation = location;
    for (ListenerArrayProvider listener : this.callbacks.getAll()) {
      ((LocationChangeCallback) listener).onLocationChanged(location);
    }
  }

  @Override
  public void onProviderDisabled(@NonNull String provider) {
    LogHelper.error(TAG, "[onProviderDisabled]provider:%s", provider);
  }

  @Override
  public void onProviderEnabled(@NonNull String provider) {
    LogHelper.error(TAG, "[onProviderEnabled]provider:%s", provider);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    LogHelper.error(TAG, "[onStatusChanged]provider:%s,status:%d", provider, Integer.valueOf(status));
  }

  private static SipLocationManager instance;

  /**
   * Does nothing unless a manager is held; clearing both started flags makes the next getLocation
   * request updates afresh.
   */
  public void stopLocationUpdates() {
    LogHelper.info(TAG, "stop: ", new Object[0]);
    if (this.locationManager != null) {
      this.locationManager.removeUpdates(this);
      this.locationManager = null;
      this.lastLocation = null;
      this.gpsStarted = false;
      this.networkStarted = false;
    }
  }

  /**
   * Entry point of the permission flow; it works through the singleton rather than this instance.
   * If services are off, the dialog comes later from the dismiss listener.
   */
  public void requestLocationPermission(@NonNull ZMDialogFragment fragment, int request, boolean showRationale, boolean useCoarseLocation) {
    if (fragment.isAdded()) {
      SipLocationManager manager = getInstance();
      if (manager.checkLocationService(fragment, request, showRationale, useCoarseLocation)) {
      	getInstance().showLocationPermissionDialog(fragment, request, showRationale, useCoarseLocation);
      }
    }
  }

  /**
   * Null is ignored.
   */
  public void addLocationCallback(@Nullable LocationChangeCallback callback) {
    if (callback == null) {
      return;
    }
    this.callbacks.add(callback);
  }

  /**
   * Null is ignored; otherwise the callback is taken out of the registry so it stops receiving
   * fixes.
   */
  public void removeLocationCallback(@Nullable LocationChangeCallback callback) {
    if (callback == null) {
      return;
    }
    ListenerArrayProvider[] listeners = this.callbacks.getAll();
    for (int i = 0; i < listeners.length; i++) {
      ListenerArrayProvider listener = listeners[i];
      if (listener == callback) {
        addLocationCallback((LocationChangeCallback) listener);
      }
    }
    this.callbacks.remove(callback);
  }

  /**
   * Lazily creates the single shared instance on first call and returns the same one afterward.
   */
  public static SipLocationManager getInstance() {
    SipLocationManager manager = instance;
    if (manager == null) {
      instance = (manager = new SipLocationManager());
    }
    return manager;
  }

  /**
   * Returns 0 without querying when location is unsupported or either coordinate is empty, so 0
   * means either skipped or success. On a 0 result from the query, a second build of the same
   * proto is saved.
   */
  public int checkUpdateLocationForIndiaUser(String latitude, String longitude) {
    if (PhoneConfig.isLocationUnsupported() || StringUtils.isEmptyOrNull(latitude) || StringUtils.isEmptyOrNull(longitude)) {
      return 0;
    }
    PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.Builder builder = PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.newBuilder();
    if (builder == null) {
      LogHelper.error(TAG, "ZmSipLocationManager [checkUpdateLocationForIndiaUser] CmmSIPCallQueryISOCountryCodeInfoProto newBuilder is null");
      return 0;
    }
    builder.setLatitude(latitude).setLongitude(longitude);
    int result = PhoneServerUtil.queryIsoCountryCode((PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto) builder.build());
    LogHelper.error(TAG, "ZmSipLocationManager [checkUpdateLocationForIndiaUser] countryCode = %d", new Object[]{Integer.valueOf(result)});
    if (result == 0) {
      PhoneServerUtil.saveIsoCountryCode((PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto) builder.build());
    }
    return result;
  }

  /**
   * Fine location only, with the initial, non-rationale message.
   */
  public void requestLocationPermissionDefault(@NonNull ZMDialogFragment fragment, int request) {
    requestLocationPermissionWithRationale(fragment, request, false);
  }

  public void requestLocationPermissionWithRationale(@NonNull ZMDialogFragment fragment, int request, boolean showRationale) {
    requestLocationPermission(fragment, request, showRationale, false);
  }

  /**
   * Returns true when there is nothing to ask, because the fragment is detached or fine permission
   * is already granted, and false once a dialog is shown. The first-request preference is cleared
   * and the server utilities are told a request was made.
   */
  public boolean showLocationPermissionDialog(@NonNull ZMDialogFragment fragment, int request, boolean showRationale, boolean useCoarseLocation) {
    if (!fragment.isAdded() || fragment.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
      return true;
    }
    boolean isFirstRequest = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
    if (isFirstRequest) {
      PreferenceUtil.saveBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", false);
    }
    PhoneServerUtil.setLocationPermissionRequested(true);
    String message;
    if (PhoneConfig.isIndiaUser()) {
      message = fragment.getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678);
    } else {
      message = fragment.getString(showRationale ? R.string.zm_sip_msg_request_location_permission_332597 : R.string.zm_sip_msg_request_location_permission_initial_332597);
    }
    // Android returns false from shouldShowRequestPermissionRationale after the user has chosen
    // not to be asked again, so past the first request that case can only be sent to app settings.
    // Example: first call shows the OK alert, a later denied-with-rationale call shows it again,
    // and a permanent denial shows the settings dialog.
    if (!isFirstRequest && !ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
      DialogUtils.showAlertDialog(
              (ZMActivity) fragment.requireActivity(),
              fragment.getString(R.string.zm_sip_title_request_location_permission_274626),
              message,
              R.string.zm_btn_open_settings_33300,
              R.string.zm_btn_cancel,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The dialog can outlive the fragment, so settings are opened only while it is
                  // still attached.
                  if (fragment.isAdded()) {
                    BroadcastUtils.openAppSettings(fragment.requireContext(), fragment.requireContext().getPackageName());
                  }
                }
              });
    } else {
      DialogUtils.showAlert(
              (ZMActivity) fragment.requireActivity(),
              fragment.getString(R.string.zm_sip_title_request_location_permission_274626),
              message,
              R.string.zm_btn_ok,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  requestLocationPermissionIfNeeded(fragment, request, useCoarseLocation);
                }
              });
    }
    return false;
  }

  /**
   * Registered through addLocationCallback; receives every fix delivered to onLocationChanged.
   */
  public interface LocationChangeCallback extends ListenerArrayProvider {
  	void onLocationChanged(@Nullable Location location);
  }

}
