package us.zoom.libtools.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import us.zoom.core.helper.LogHelper;

/** Starts system screens and other apps by intent, and sends and wraps intents. */
public final class BroadcastUtils {

    private static final String TAG = "BroadcastUtils";

    private BroadcastUtils() {
    }

    /** Opens url in the app that handles it; true when one was started. */
    public static boolean openUrl(@Nullable Context context, @Nullable String url) {
        return openUrl(context, url, false);
    }

    /** Opens url, in a new task when newTask is set or context is not an activity; true when an app was started. */
    public static boolean openUrl(@Nullable Context context, @Nullable String url, boolean newTask) {
        if (context == null || url == null || url.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return start(context, intent, newTask);
    }

    /** Opens the system settings page of packageName. */
    public static boolean openAppSettings(@Nullable Context context, @Nullable String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        return start(context, intent, false);
    }

    public static boolean openLocationSettings(@Nullable Context context) {
        return context != null && start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), false);
    }

    private static boolean start(@NonNull Context context, @NonNull Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LogHelper.e(TAG, e, "cannot start %s", intent);
            return false;
        }
    }

    /** Starts intent's activity when some app handles it; true when one was started. */
    public static boolean startActivityIfResolvable(@Nullable Context context, @Nullable Intent intent) {
        return context != null && intent != null && isIntentAvailable(context, intent) && start(context, intent, false);
    }

    /** Sends intent to the receivers of this application. */
    public static void sendBroadcast(@Nullable Context context, @Nullable Intent intent) {
        sendBroadcast(context, intent, null);
    }

    /** Sends intent to the receivers that hold permission (any when null), within this application's package. */
    public static void sendBroadcast(@Nullable Context context, @Nullable Intent intent, @Nullable String permission) {
        if (context == null || intent == null) {
            return;
        }
        if (intent.getPackage() == null && intent.getComponent() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent, permission);
    }

    @NonNull
    public static List<ResolveInfo> queryIntentActivities(@Nullable Context context, @Nullable Intent intent) {
        if (context == null || intent == null) {
            return Collections.emptyList();
        }
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static boolean isIntentAvailable(@Nullable Context context, @Nullable Intent intent) {
        return !queryIntentActivities(context, intent).isEmpty();
    }

    /**
     * Whether this device can share its screen: screen capture needs Android L, and a share that
     * draws over other apps also needs the permission already held or a settings screen to grant it.
     */
    public static boolean canShareScreen(@Nullable Context context, boolean needDrawOverlaysPermission) {
        if (context == null || !ZmOsUtils.isAtLeastL()) {
            return false;
        }
        if (!needDrawOverlaysPermission || PermissionUtils.hasDrawOverlaysPermission(context)) {
            return true;
        }
        return isIntentAvailable(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    /** Whether a gallery app can pick an image to share. */
    public static boolean canShareImage(@Nullable Context context) {
        return isIntentAvailable(context, new Intent(Intent.ACTION_PICK).setType("image/*"));
    }

    /** Whether a document browser can pick an image file to share. */
    public static boolean canShareImageFromFile(@Nullable Context context) {
        return isIntentAvailable(context, new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"));
    }

    /** A pending intent that starts intent's activity; immutable unless flags ask for a mutable one. */
    @Nullable
    public static PendingIntent getActivityPendingIntent(@Nullable Context context, int requestCode, @Nullable Intent intent,
            int flags) {
        if (context == null || intent == null) {
            return null;
        }
        if ((flags & PendingIntent.FLAG_MUTABLE) == 0) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
