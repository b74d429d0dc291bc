package com.belrozo.videobox.provider.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Carries out a navigation request of its kind (each handler names its kind in its TYPE). */
public abstract class NavigationHandler {

    public abstract void navigate(NavigationRequest request);

    /** Puts a query parameter of the request's URI into the page's arguments, as the string it is. */
    protected void putQueryParam(@NonNull Bundle bundle, @NonNull String key, @NonNull String value) {
        bundle.putString(key, value);
    }
}
