/*
 * Picks the page-navigation executor for the device form factor by looking up the registered
 * tablet or mobile executor service. NavigationServiceProcessor's no-argument constructor uses it
 * to obtain its delegate.
 */
package com.belrozo.videobox.provider.deeplink;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.navigation.INavigationExecutorFactory;
import us.zoom.module.api.navigation.IUiPageNavigationService;
import us.zoom.zmsg.provider.mobile.INavigationExecutorForMobile;
import us.zoom.zmsg.provider.tablet.INavigationExecutorForTablet;

public final class NavigationExecutorFactory implements INavigationExecutorFactory {
    public static final int $stable = 0;

    @Override // us.zoom.module.api.navigation.INavigationExecutorFactory
    public IUiPageNavigationService getExecutor() {
        boolean isTabletNew = ZmDeviceUtils.isTabletNew();
        if (isTabletNew) {
            return checkService(INavigationExecutorForTablet.class);
        }
        return checkService(INavigationExecutorForMobile.class);
    }

    private final IUiPageNavigationService checkService(Class<? extends IUiPageNavigationService> clazz) {
        IUiPageNavigationService uiPageNavigationService = PathReplaceRegistry.getService(clazz);
        if (uiPageNavigationService != null) {
            return uiPageNavigationService;
        }
        // When no service is registered for the chosen class, the missing lookup is reported and
        // null is returned to the caller rather than thrown.
        ErrorReporter.reportNullPointer("");
        return null;
    }
}
