/*
 * Event task that resumes the location permission flow after the services prompt closes, reading
 * every argument from the listener that created it.
 */
package us.zoom.zphone;

import androidx.annotation.Nullable;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

class LocationPermissionTask extends EventTask {

  final LocationPermissionDismissListener dismissListener;

  public LocationPermissionTask(LocationPermissionDismissListener dismissListener, String taskName) {
    super(taskName);
    this.dismissListener = dismissListener;
  }

  @Override
  public void run(@Nullable EventData data) {
    // Shows the permission dialog only if location services are now on and the event data is a
    // ZMDialogFragment; otherwise the flow ends without a prompt.
    if (ZmDeviceUtils.isLocationServiceOpened(this.dismissListener.context)) {
      if (data instanceof ZMDialogFragment) {
        this.dismissListener.sipLocationManager.showLocationPermissionDialog(
                (ZMDialogFragment) data,
                this.dismissListener.requestCode,
                this.dismissListener.isRetry,
                this.dismissListener.includeCoarse);
      }
    }
  }
}
