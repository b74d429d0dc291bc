/*
 * Tracks runtime permission requests by request code, so each asynchronous result reaches the
 * callback that asked for it. A request draws a new code, records it in the pending set and the
 * callback map, and hands it to the delegate. The matching onRequestPermissionsResult call builds
 * a permission-to-result map, passes status 0 to the callback and forgets the code. The check and
 * reset paths use no request code: they read current grants through the delegate and call back at
 * once, or after the settings guide closes.
 */
package us.zoom.hybrid.permission;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.unite.base.PermissionCallback;

/**
 * Helper to check and request permissions
 */
public class UnifyPermissionHelper implements PermissionHandler {
  private static final String TAG = "UnifyHybridPermHelper";
  
  private static final int NO_REQUEST_CODE = -1;
  
  private static final int BASE_REQUEST_CODE = 8000;

  /**
   * Starts unset; the first request uses 8000 and later ones 8001, 8002 and so on, so codes stay
   * distinct within one helper instance.
   */
  int lastRequestCode = NO_REQUEST_CODE;

  private Set<Integer> pendingRequestCodes;
  
  /**
   * Keyed by the same codes as the pending set; an entry is removed once its callback has fired or
   * its request failed to start.
   */
  private Map<Integer, PermissionCallback> callbacks;

  public UnifyPermissionHelper() {
    this.pendingRequestCodes = new HashSet<>();
    this.callbacks = new HashMap<>();
  }

  @Override
  public void onRequestPermissionsResult(Fragment fragment, int requestCode,
      String[] permissions, int[] grantResults) {
    LogHelper.info(TAG, "onRequestPermissionsResult");
    // Codes this helper did not issue, or has already answered, are ignored, so a repeated result
    // cannot fire a callback twice.
    if (pendingRequestCodes.contains(requestCode)) {
      pendingRequestCodes.remove(requestCode);
      Map<String, Integer> map = new HashMap<>();
      for (int i = 0; i < permissions.length; ++i) {
        // Pairs beyond the shorter array are dropped; for example, three permissions with two
        // grant results give a two-entry map.
        if (i < grantResults.length) {
          map.put(permissions[i], grantResults[i]);
        }
      }
      PermissionCallback callback = callbacks.get(requestCode);
      if (callback != null) {
        callback.onResult(0, map);
        callbacks.remove(requestCode, callback);
      }
    }
  }

  @Override
  public boolean checkAndRequestPermissions(Fragment fragment, String[] permissions,
      PermissionDelegate permissionDelegate, PermissionCallback callback) {
    LogHelper.info(TAG, "checkAndRequestPermissions");
    if (lastRequestCode == NO_REQUEST_CODE) {
      lastRequestCode = BASE_REQUEST_CODE;
    } else {
      lastRequestCode++;
    }
    pendingRequestCodes.add(lastRequestCode);
    callbacks.put(lastRequestCode, callback);
    int requestCode = lastRequestCode;
    boolean started = permissionDelegate.requestPermissions(fragment, permissions,
        requestCode);
    // When the delegate cannot start the request, no result will arrive, so the bookkeeping is
    // undone and false tells the caller that no callback will follow.
    if (!started) {
      pendingRequestCodes.remove(requestCode);
      callbacks.remove(requestCode, callback);
    }
    return started;
  }

  @Override
  public boolean resetPermissions(Fragment fragment, String[] permissions,
      PermissionDelegate permissionDelegate, PermissionCallback callback) {
    LogHelper.info(TAG, "resetPermissions");
    // An empty array ends with false and no callback.
    if (permissions.length < 1) {
      LogHelper.error(TAG, "permissions is empty");
      return false;
    }
    String[] ungrantedPermissions = getUngrantedPermissions(fragment, permissions,
        permissionDelegate);
    if (ungrantedPermissions.length > 0) {
      // Show guide to go to system settings to reset the permission setting manually.
      if (!permissionDelegate.showPermissionSettingGuide(fragment, ungrantedPermissions,
          () -> sendResult(callback, fragment, permissions, permissionDelegate))) {
        LogHelper.error(TAG, "Failed to call showPermissionsGuideSettingDialog");
        // Status 12 goes out when the guide could not be shown, still carrying the current grant
        // of each permission.
        callback.onResult(12,
            buildResultMap(fragment, permissions, permissionDelegate));
      }
    } else {
      callback.onResult(0, buildResultMap(fragment, permissions, permissionDelegate));
    }
    // True once a callback has been issued or handed to the guide, whether or not the guide
    // opened.
    return true;
  }

  private static String[] getUngrantedPermissions(Fragment fragment, String[] permissions, PermissionDelegate permissionDelegate) {
    List<String> list = new ArrayList();
    int count = permissions.length;
    for (int i = 0; i < count; ++i) {
      String permission = permissions[i];
      // Only PERMISSION_DENIED counts as ungranted. Any other value is treated as granted.
      if (permissionDelegate.checkPermission(fragment, permission) == PackageManager.PERMISSION_DENIED) {
        list.add(permission);
      }
    }
    return !list.isEmpty() ? list.toArray(new String[0]) : new String[0];
  }

  /**
   * Maps each permission to the delegate's current check value; duplicate names collapse to one
   * entry, so the map can be smaller than the array.
   */
  private static Map<String, Integer> buildResultMap(Fragment fragment, String[] permissions, PermissionDelegate permissionDelegate) {
    Map<String, Integer> map = new HashMap();
    String[] candidates = permissions;
    int count = permissions.length;
    for (int i = 0; i < count; ++i) {
      String permission = candidates[i];
      map.put(permission, permissionDelegate.checkPermission(fragment, permission));
    }
    return map;
  }

  private static void sendResult(PermissionCallback callback, Fragment fragment, String[] permissions, PermissionDelegate permissionDelegate) {
    callback.onResult(0, buildResultMap(fragment, permissions, permissionDelegate));
  }

  @Override
  public boolean checkPermissions(Fragment fragment, String[] permissions,
      PermissionDelegate permissionDelegate, PermissionCallback callback) {
    LogHelper.info(TAG, "checkPermissions");
    Map<String, Integer> resultMap = buildResultMap(fragment, permissions,
        permissionDelegate);
    // Only an empty permission array yields an empty map, and that case returns false without
    // calling back.
    if (resultMap.isEmpty()) {
      return false;
    }
    callback.onResult(0, resultMap);
    return true;
  }
}
