package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The answer to a permission request made from the meeting screen: the request code, the
 * permission and whether it was granted (a PackageManager grant result).
 */
public final class PermissionRequestResult {

    private final int requestCode;
    @Nullable
    private final String permission;
    private final int grantResult;

    public PermissionRequestResult(int requestCode, @Nullable String permission, int grantResult) {
        this.requestCode = requestCode;
        this.permission = permission;
        this.grantResult = grantResult;
    }

    public int requestCode() {
        return requestCode;
    }

    @Nullable
    public String permission() {
        return permission;
    }

    public int grantResult() {
        return grantResult;
    }

    @NonNull
    @Override
    public String toString() {
        return "PermissionRequestResult(requestCode=" + requestCode + ", permission=" + permission
                + ", grantResult=" + grantResult + ")";
    }
}
