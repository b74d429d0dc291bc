package us.zoom.common.setting.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.PermissionUtil;

public class AudioPermissionUtils {
    /**
     * True only when RECORD_AUDIO is granted for the given context.
     */
    public static boolean hasRecordPermission(Context ctx) {
        return PermissionUtil.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
