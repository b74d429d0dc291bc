package us.zoom.hybrid.permission;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.PermissionCallback;

/**
 * Each method takes the fragment, the permissions, a delegate that makes the platform calls, and a
 * callback that receives a status code and a map from each permission to its grant result.
 */
public interface PermissionHandler {

  /**
   * Checks the specified permissions and handles any that have not been granted.
   */
  boolean checkAndRequestPermissions(
      Fragment fragment,
      String[] permissions,
      PermissionDelegate permissionDelegate,
      PermissionCallback unifyPermissionCallback
  );

  /**
   * This checks the application's current permission grants against the permissions
   * enumerated in the {@code permissions} array.
   */
  boolean checkPermissions(
      Fragment fragment,
      String[] permissions,
      PermissionDelegate permissionDelegate,
      PermissionCallback unifyPermissionCallback
  );

  /**
   * This method resets the permission and checks the application's current permission grants against the permissions
   * enumerated in the {@code permissions} array.
   */
  boolean resetPermissions(
      Fragment fragment,
      String[] permissions,
      PermissionDelegate permissionDelegate,
      PermissionCallback unifyPermissionCallback
  );

  /**
   * Receives the results from a permission request.
   */
  void onRequestPermissionsResult(
      Fragment fragment,
      int requestCode,
      String[] permissions,
      int[] grantResults
  );
}
