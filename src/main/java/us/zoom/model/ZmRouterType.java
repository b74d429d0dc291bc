package us.zoom.model;

/**
 * The kind of destination a ZmRouterInfo routes to; the router's generated tables set it.
 */
public enum ZmRouterType {
}
