package com.belrozo.videobox.provider.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback;

/**
 * Opens the page of a navigation request: the route its path was replaced with, or, where the
 * request names no replaced route (a home tab's "tab:" route), the page path itself. The page
 * gets the request's arguments, intent flags and activity options; the listener is told how the
 * opening ended.
 */
public final class PageNavigator {

    public void navigate(@NonNull String target, @NonNull String path, @NonNull Bundle bundle, @NonNull Context context,
                         int flags, @Nullable Bundle options, int requestCode, @Nullable SimpleNavigationCallback listener) {
        String route = target.isEmpty() ? "/" + path : target;
        Fiche fiche = PathReplaceRegistry.build(route).withFlags(flags).withBundle(bundle).withOptions(options);
        fiche.navigation(context, requestCode, listener);
    }
}
