package com.belrozo.videobox.sidecar;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zapp.IZmZappConfService;

/**
 * Opens the sidecar's resources (the app panel beside the meeting) through the meeting's apps service:
 * the apps launcher's arguments plus the kind of sidecar message (a ZmZappMsgType name) under ARG_MSG_TYPE.
 */
public final class SidecarHelper {
    public static final String ARG_MSG_TYPE = "sidecar_msg_type";

    private SidecarHelper() {
    }

    public static void openSidecar(@Nullable Activity activity, @Nullable String msgType) {
        IZmZappConfService service = ServiceBridge.getInstance().getService(IZmZappConfService.class);
        if (activity == null || service == null) {
            return;
        }
        Bundle arguments = service.getZappOpenLauncherArguments();
        Bundle args = arguments == null ? new Bundle() : new Bundle(arguments);
        args.putString(ARG_MSG_TYPE, msgType);
        service.showZappInConf(args);
    }
}
