package us.zoom.hybrid.permission;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.PermissionCallback;

/**
 * Each method takes the activity, the permissions, a delegate that makes the platform calls, and a
 * callback that receives a status code and a map from each permission to its grant result.
 */
public interface PermissionHandler {

  /**
   * Checks the specified permissions and handles any that have not been granted.
   */
  boolean checkAndRequestPermissions(
      Fragment appCompatActivity,
      String[] permissions,
      PermissionDelegate permissionDelegate,
      PermissionCallback unifyPermissionCallback
  );

  /**
   * This checks the application's current permission grants against the permissions
   * enumerated in the {@code permissions} array.
   */
  boolean checkPermissions(
      Fragment appCompatActivity,
      String[] permissions,
      PermissionDelegate permissionDelegate,
      PermissionCallback unifyPermissionCallback
  );

  /**
   * This method resets the permission and checks the application's current permission grants against the permissions
   * enumerated in the {@code permissions} array.
   */
  boolean resetPermissions(
      Fragment appCompatActivity,
      String[] permissions,
      PermissionDelegate permissionDelegate,
      PermissionCallback unifyPermissionCallback
  );

  /**
   * Receives the results from a permission request.
   */
  void onRequestPermissionsResult(
      Fragment appCompatActivity,
      int requestCode,
      String[] permissions,
      int[] grantResults
  );
}
