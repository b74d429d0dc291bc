package com.belrozo.videobox.provider.navigation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;
import us.zoom.bridge.core.interfaces.service.navigation.NavigationCallback;

/**
 * A request that a navigation handler carries out: the page's URI (its authority names the route,
 * its path and query the page and arguments), the handler kind, the context it is opened from, the
 * extras, intent flags, activity options and request code it is opened with, the callback told
 * when no route is found and the listener told how the opening ended.
 */
public class NavigationRequest {

    @NonNull
    private final Context context;
    @NonNull
    private final Uri uri;
    private final int type;
    private final int requestCode;
    private final int flags;
    @Nullable
    private final Bundle extras;
    @Nullable
    private final Bundle options;
    @Nullable
    private final NavigationCallback callback;
    @Nullable
    private final SimpleNavigationCallback listener;

    public NavigationRequest(@NonNull Context context, @NonNull Uri uri, int type, int requestCode, int flags,
                             @Nullable Bundle extras, @Nullable Bundle options,
                             @Nullable NavigationCallback callback, @Nullable SimpleNavigationCallback listener) {
        this.context = context;
        this.uri = uri;
        this.type = type;
        this.requestCode = requestCode;
        this.flags = flags;
        this.extras = extras;
        this.options = options;
        this.callback = callback;
        this.listener = listener;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getFlags() {
        return flags;
    }

    @Nullable
    public Bundle getExtras() {
        return extras;
    }

    @Nullable
    public Bundle getOptions() {
        return options;
    }

    @Nullable
    public NavigationCallback getCallback() {
        return callback;
    }

    @Nullable
    public SimpleNavigationCallback getListener() {
        return listener;
    }
}
