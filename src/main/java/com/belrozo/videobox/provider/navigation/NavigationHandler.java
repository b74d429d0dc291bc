package com.belrozo.videobox.provider.navigation;

/** Carries out a navigation request of its kind (each handler names its kind in its TYPE). */
public abstract class NavigationHandler {

    public abstract void navigate(NavigationRequest request);
}
