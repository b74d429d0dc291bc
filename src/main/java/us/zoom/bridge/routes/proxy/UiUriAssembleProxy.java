/*
 * Turns a route path into a Uri by delegating to the IUiUriAssembleService registered with the
 * bridge's locator. The service is looked up freshly on each call, and an error is logged if it is
 * absent.
 */
package us.zoom.bridge.routes.proxy;

import android.net.Uri;


import us.zoom.bridge.core.BridgeServiceLocator;
import us.zoom.module.api.navigation.IUiUriAssembleService;
import us.zoom.core.helper.LogHelper;

public final class UiUriAssembleProxy {
    private static IUiUriAssembleService getService() {
        IUiUriAssembleService service = BridgeServiceLocator.getService(IUiUriAssembleService.class);
        if (service != null) {
            return service;
        }

        LogHelper.e("Bridge", "IUiUriAssembleService has been not found!");
        return null;
    }

    public static Uri build(String path) {
        return getService().build(path);
    }

}
