/*
 * Checks whether the app behind the given context currently holds the RECORD_AUDIO runtime
 * permission; AudioSettingHelper.startRecord refuses to record without it.
 */
package us.zoom.common.setting.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class AudioPermissionUtils {
    public static boolean hasRecordPermission(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
