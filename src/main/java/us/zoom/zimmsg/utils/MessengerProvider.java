package us.zoom.zimmsg.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the Team Chat pages work with: the app's context, the Team Chat messaging context, its
 * navigation and its messenger.
 */
public final class MessengerProvider {

    private MessengerProvider() {
    }

    @NonNull
    public static Context getContext() {
        return AppContextProvider.getAppContext();
    }

    @NonNull
    public static MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @NonNull
    public static NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }

    /** Null while the messenger is not running. */
    @Nullable
    public static ZoomMessenger getZoomMessenger() {
        return MessengerModule.getInstance().getZoomMessenger();
    }
}
