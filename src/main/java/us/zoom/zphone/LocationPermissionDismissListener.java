/*
 * Dismiss listener for the location-services prompt: it holds the permission request's parameters
 * and, however the dialog closes, queues a LocationPermissionTask so the permission dialog can
 * follow.
 */
package us.zoom.zphone;

import android.content.Context;
import android.content.DialogInterface;

import us.zoom.uicommon.fragment.ZMDialogFragment;

class LocationPermissionDismissListener implements DialogInterface.OnDismissListener {

  final SipLocationManager sipLocationManager;

  final ZMDialogFragment fragment;

  final Context context;

  final int requestCode;

  final boolean isRetry;

  final boolean includeCoarse;

  public LocationPermissionDismissListener(SipLocationManager sipLocationManager, ZMDialogFragment fragment, Context context, int requestCode, boolean isRetry, boolean includeCoarse) {
    this.sipLocationManager = sipLocationManager;
    this.fragment = fragment;
    this.context = context;
    this.requestCode = requestCode;
    this.isRetry = isRetry;
    this.includeCoarse = includeCoarse;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Posted under the key "checkLocationServicePermission"; nothing happens if the fragment has
    // no event task manager.
    if (this.fragment.getEventTaskManager() != null) {
      this.fragment.getEventTaskManager().postUniqueAsync(
              "checkLocationServicePermission",
              new LocationPermissionTask(this, "LocationPermission"));
    }
  }
}
