/*
 * Asks the registered IUiRouterPageReplaceService which page path should stand in for a given one
 * and returns its answer. The service is fetched from the locator on every call, and a missing one
 * is logged.
 */
package us.zoom.bridge.routes.proxy;

import us.zoom.core.helper.LogHelper;

import us.zoom.bridge.core.BridgeServiceLocator;
import us.zoom.module.api.navigation.IUiRouterPageReplaceService;

public final class UiRouterPageReplaceProxy {
    private static IUiRouterPageReplaceService getService() {
        IUiRouterPageReplaceService service = BridgeServiceLocator.getService(IUiRouterPageReplaceService.class);
        if (service != null) {
            return service;
        }

        LogHelper.e("Bridge", "IUiRouterPageReplaceService has been not found!");
        return null;
    }

    public static String replacePage(String path) {
        return getService().replacePage(path);
    }

}
