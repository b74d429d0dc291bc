/*
 * Sends navigation requests to the IUiRouterService registered with the bridge's service locator.
 * Both go overloads carry a RouteRequest: one addresses the target by a path string, the other by
 * a RouteSwitch. Each fetches the service anew and logs an error if the lookup fails.
 */
package us.zoom.bridge.routes.proxy;


import us.zoom.bridge.core.BridgeServiceLocator;
import us.zoom.bridge.core.interfaces.service.navigation.RouteSwitch;
import us.zoom.module.api.navigation.IUiRouterService;
import us.zoom.module.data.model.RouteRequest;
import us.zoom.core.helper.LogHelper;

public final class UiRouterProxy {
    private static IUiRouterService getService() {
        IUiRouterService service = BridgeServiceLocator.getService(IUiRouterService.class);
        if (service != null) {
            return service;
        }

        LogHelper.e("Bridge", "IUiRouterService has been not found!");
        return null;
    }

    public static void go(String path, RouteRequest requestBuilder) {
        getService().go(path, requestBuilder);
    }

    public static void go(RouteSwitch switchBuilder, RouteRequest requestBuilder) {
        getService().go(switchBuilder, requestBuilder);
    }

}
