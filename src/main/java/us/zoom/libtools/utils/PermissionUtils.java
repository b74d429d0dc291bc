/*
 * Checks and requests Android runtime permissions and the permission to draw over other apps.
 * Below Android M the checks report true and requestPermissions asks for nothing. hasPermissions
 * reduces to hasPermission for each name, and the Fragment overloads defer to the hosting
 * activity, answering false once there is none. The two overlay helpers build the same
 * manage-overlay settings intent for this package: one says whether it should be shown, the other
 * opens it.
 */
package us.zoom.libtools.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import us.zoom.core.helper.LogHelper;

public class PermissionUtils {
  private static final String TAG = "ZmPermissionUtils";

  /**
   * Returns true when nothing has to be asked for. Otherwise it requests only the missing
   * permissions, in their given order with duplicates dropped by the LinkedHashSet, and returns
   * false so the caller waits for the result under requestCode.
   */
  public static boolean requestPermissions(FragmentActivity activity , String[] permissions, int requestCode) {
    if (ZmOsUtils.isAtLeastM()) {
      Set<String> nonGrantedPermissions = new LinkedHashSet();
      for (String permission : permissions) {
        int checkResult = activity.checkSelfPermission(permission);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
          nonGrantedPermissions.add(permission);
        }
      }
      if (!CollectionUtils.isCollectionEmpty(nonGrantedPermissions)) {
        String[] requestPermissionsArrays = new String[nonGrantedPermissions.size()];
        nonGrantedPermissions.toArray(requestPermissionsArrays);
        activity.requestPermissions(
            requestPermissionsArrays,
            requestCode
        );
        return false;
      }
    }
    return true;
  }

  /**
   * On Android 8.0 and 8.1 falls back to checking the system alert window operation
   * through AppOpsManager when Settings.canDrawOverlays reports false.
   */
  public static boolean hasDrawOverlaysPermission(Context context) {
    if (Settings.canDrawOverlays(context)) {
      return true;
    }
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
      LogHelper.d(TAG, "hasDrawOverlaysPermission called, workaround in android 8.0 and 8.1", new Object[0]);

      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      // A missing AppOpsManager, or any mode other than MODE_ALLOWED, leaves the result false.
      if (appOpsManager != null) {
        int result =
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, context.getApplicationInfo().uid, context.getPackageName());
        if (result == AppOpsManager.MODE_ALLOWED) {
          return true;
        }
      }
    }
    return false;
  }

  public static boolean hasPermission(Fragment fragment, String permName) {
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return false;
    }
    return hasPermission(activity, permName);
  }

  public static boolean hasPermission(Context context, String permName) {
    if (context == null) {
      return false;
    }
    if (ZmOsUtils.isAtLeastM()) {
      // A Throwable from checkSelfPermission counts as not granted rather than propagating to the
      // caller.
      try {
        int checkResult = context.checkSelfPermission(permName);
        if (checkResult == PackageManager.PERMISSION_GRANTED) {
          return true;
        }
      } catch (Throwable e) {
        return false;
      }
    } else {
      return true;
    }
    return false;
  }

  public static boolean hasPermissions(Fragment fragment, String[] permNames) {
    return hasPermissions(fragment.getActivity(), permNames);
  }

  public static boolean hasPermissions(Context context, String[] permNames) {
    if (context == null) {
      return false;
    }

    if (!ZmOsUtils.isAtLeastM()) {
      return true;
    }

    // Stops at the first missing permission; an empty array passes on Android M and later because
    // the loop never runs.
    for (String permName : permNames) {
      if (!hasPermission(context, permName)) {
        return false;
      }
    }

    return true;
  }

  /**
   * True while this app can't draw overlays and the system has a settings page to grant it.
   */
  public static boolean shouldRequestOverlayPermission(Context context) {
    if (hasDrawOverlaysPermission(context)) {
      return false;
    }
    // Whether the settings page exists is decided by BroadcastUtils.isIntentAvailable for this
    // package-specific intent.
    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    return BroadcastUtils.isIntentAvailable(context, intent);
  }

  public static boolean startManageOverlayPermission(Context context) {
    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    // Passes on the result of BroadcastUtils.startActivityIfResolvable for the same intent that
    // shouldRequestOverlayPermission tests.
    return BroadcastUtils.startActivityIfResolvable(context, intent);
  }
}
