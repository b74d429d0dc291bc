/*
 * A navigation handler that accepts any request and does nothing with it; its one step
 * dereferences the request, so a null request throws a NullPointerException.
 */
package com.belrozo.videobox.provider.navigation.impl;

import com.belrozo.videobox.provider.navigation.NavigationHandler;
import com.belrozo.videobox.provider.navigation.NavigationRequest;

/**
 * Default handler that does nothing with the request.
 */
public final class DefaultNavigationHandler extends NavigationHandler {
   public static final int TYPE = 0;

    @Override
    public void navigate(NavigationRequest request) {
        request.getClass();
    }
}
