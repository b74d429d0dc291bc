package com.belrozo.videobox.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.ServiceUtils;

/** Starts the app's own services by class, with an action that says why. */
public final class ServiceLauncher {

    private ServiceLauncher() {
    }

    /** Starts the service with the action from the foreground; nothing happens without an app context. */
    public static void startService(String action, Class<? extends Service> serviceClass) {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        ServiceUtils.startServiceCompat(context, intent, false, false);
    }
}
