/*
 * Fallback wrapper around an optional replacement service. Each call goes to the delegate set
 * through setDelegate. When there is no delegate, or it returns null, forArgument returns a new
 * empty Bundle and forPath returns the path it was given.
 */
package com.belrozo.videobox.provider.deeplink;

import android.net.Uri;
import android.os.Bundle;

import us.zoom.module.api.navigation.NavigationReplaceService;

public final class NavigationReplaceProvider implements NavigationReplaceService {
    public static final int $stable = 8;

    /**
     * Null until setDelegate is called; passing null later removes it again, and the fallbacks
     * apply.
     */
    private NavigationReplaceService _delegate;

    @Override // us.zoom.module.api.navigation.NavigationReplaceService
    public Bundle forArgument(String host, Uri uri) {
        NavigationReplaceService navigationReplaceService = this._delegate;
        Bundle bundle = navigationReplaceService != null ? navigationReplaceService.forArgument(host, uri) : null;
        if (bundle == null) {
            return new Bundle();
        }
        return bundle;
    }

    @Override // us.zoom.module.api.navigation.NavigationReplaceService
    public String forPath(String path) {
        String forPath;
        NavigationReplaceService navigationReplaceService = this._delegate;
        return (navigationReplaceService == null || (forPath = navigationReplaceService.forPath(path)) == null) ? path : forPath;
    }

    @Override // us.zoom.module.api.navigation.NavigationReplaceService
    public void setDelegate(NavigationReplaceService navigationReplaceService) {
        this._delegate = navigationReplaceService;
    }
}
