package us.zoom.bridge.core.interfaces.service.navigation;

/**
 * Picks the route a router request goes to, for the router service's go overload that takes no
 * path (see us.zoom.module.api.navigation.IUiRouterService).
 */
public interface RouteSwitch {
}
