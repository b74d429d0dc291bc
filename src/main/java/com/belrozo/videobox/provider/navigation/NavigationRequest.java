package com.belrozo.videobox.provider.navigation;

/** A request that a navigation handler carries out. */
public class NavigationRequest {
}
