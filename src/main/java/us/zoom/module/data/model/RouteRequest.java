package us.zoom.module.data.model;

/** A request that the router service carries to the route of a path or a route switch. */
public class RouteRequest {
}
