package us.zoom.uicommon.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Which runtime permissions a screen still lacks, and asking for them. Storage means the media permissions on
 * Android 13 and later, external storage before; a call or meeting needs the microphone (and the camera for video).
 */
public final class ZmPermissionUIUtils {

    private ZmPermissionUIUtils() {
    }

    /** The storage permissions of this Android version. */
    @NonNull
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** What a screen does with shared storage: reads files, writes them, or both. */
    public enum StorageType {
        READ,
        WRITE,
        READ_AND_WRITE
    }

    /**
     * The storage permissions of this Android version for that use. Writing needs a permission only
     * before Android 10; from then on an app writes its own files without one.
     */
    @NonNull
    public static String[] getStoragePermissions(@NonNull StorageType type) {
        if (type == StorageType.READ) {
            return getStoragePermissions();
        }
        String[] write = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[0] : new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (type == StorageType.WRITE) {
            return write;
        }
        List<String> all = new ArrayList<>(java.util.Arrays.asList(getStoragePermissions()));
        for (String p : write) {
            if (!all.contains(p)) {
                all.add(p);
            }
        }
        return all.toArray(new String[0]);
    }

    public static boolean hasStoragePermission(@Nullable Fragment fragment, @NonNull StorageType type) {
        return fragment != null && fragment.getContext() != null
                && missing(fragment.getContext(), getStoragePermissions(type)).length == 0;
    }

    /** True when fragment holds the storage permissions for that use; otherwise asks for them under requestCode and gives false. */
    public static boolean checkStoragePermission(@Nullable Fragment fragment, int requestCode, @NonNull StorageType type) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        String[] lacking = missing(fragment.getContext(), getStoragePermissions(type));
        if (lacking.length == 0) {
            return true;
        }
        fragment.requestPermissions(lacking, requestCode);
        return false;
    }

    /** The microphone permission, with Bluetooth connect (for headsets) on Android 12 and later. */
    @NonNull
    public static String[] getRecordAudioPermissions(@Nullable Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[] {Manifest.permission.RECORD_AUDIO};
    }

    /** Those of permissions that context does not hold. */
    @NonNull
    public static String[] missing(@Nullable Context context, @NonNull String... permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (context == null || ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }

    /** True when context may write the files it saves (storage write permission of this Android version). */
    public static boolean hasSavePermission(@Nullable Context context) {
        return context != null && missing(context, getStoragePermissions(StorageType.WRITE)).length == 0;
    }

    /** Asks for the storage write permission of this Android version under requestCode; the activity gets the result. */
    public static void requestSavePermission(@NonNull Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, getStoragePermissions(StorageType.WRITE), requestCode);
    }

    public static boolean hasStoragePermission(@Nullable Context context) {
        return context != null && missing(context, getStoragePermissions()).length == 0;
    }

    public static boolean isStoragePermissionGranted(@Nullable Fragment fragment) {
        return fragment != null && hasStoragePermission(fragment.getContext());
    }

    /** Whether fragment holds every one of the permissions. */
    public static boolean isPermissionsGranted(@Nullable Fragment fragment, @NonNull String[] permissions) {
        return fragment != null && fragment.getContext() != null && missing(fragment.getContext(), permissions).length == 0;
    }

    /** True when fragment holds the storage permissions; otherwise asks for them under requestCode and gives false. */
    public static boolean checkStoragePermission(@Nullable Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        String[] lacking = missing(fragment.getContext(), getStoragePermissions());
        if (lacking.length == 0) {
            return true;
        }
        fragment.requestPermissions(lacking, requestCode);
        return false;
    }

    /**
     * True when activity holds the storage permissions; otherwise asks for them through the
     * activity (its result goes to the activity) under requestCode and gives false.
     */
    public static boolean checkAndRequestActivityPermission(@Nullable android.app.Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        String[] lacking = missing(activity, getStoragePermissions());
        if (lacking.length == 0) {
            return true;
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, lacking, requestCode);
        return false;
    }

    /** Asks for the permissions through fragment under requestCode; false when it is not attached. */
    public static boolean requestPermissions(@Nullable Fragment fragment, @NonNull String[] permissions, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        fragment.requestPermissions(permissions, requestCode);
        return true;
    }

    /** True when fragment holds the permission; otherwise asks for it under requestCode and gives false. */
    public static boolean checkAndRequestPermission(@Nullable Fragment fragment, @NonNull String permission, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        String[] lacking = missing(fragment.getContext(), new String[] {permission});
        if (lacking.length == 0) {
            return true;
        }
        fragment.requestPermissions(lacking, requestCode);
        return false;
    }

    /** The microphone and camera permissions that context lacks, for joining with audio and video. */
    @NonNull
    public static String[] getPermissionsToRequest(@Nullable Context context) {
        List<String> wanted = new ArrayList<>();
        for (String p : getRecordAudioPermissions(context)) {
            wanted.add(p);
        }
        wanted.add(Manifest.permission.CAMERA);
        return missing(context, wanted.toArray(new String[0]));
    }

    @NonNull
    public static String[] getPermissionsToRequest(@Nullable Fragment fragment) {
        return getPermissionsToRequest(fragment == null ? null : fragment.getContext());
    }

    /** The microphone permissions a phone call needs and fragment lacks. */
    @NonNull
    public static String[] getMissingCallPermissions(@Nullable Fragment fragment) {
        Context context = fragment == null ? null : fragment.getContext();
        return missing(context, getRecordAudioPermissions(context));
    }

    /** True when fragment holds all the permissions; otherwise asks for the lacking ones under requestCode and gives false. */
    public static boolean checkAndRequestPermissions(@Nullable Fragment fragment, @NonNull String[] permissions, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return false;
        }
        String[] lacking = missing(fragment.getContext(), permissions);
        if (lacking.length == 0) {
            return true;
        }
        fragment.requestPermissions(lacking, requestCode);
        return false;
    }
}
