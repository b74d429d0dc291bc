package us.zoom.module.api.navigation;

import us.zoom.bridge.core.interfaces.service.navigation.RouteSwitch;
import us.zoom.bridge.template.BridgeTemplate;
import us.zoom.module.data.model.RouteRequest;

/** Routes a request to the page under a path, or to the route a route switch picks. */
public interface IUiRouterService extends BridgeTemplate {

    void go(String path, RouteRequest request);

    void go(RouteSwitch routeSwitch, RouteRequest request);
}
