package us.zoom.interceptor;

/**
 * Marks a dynamic proxy made by ProxyHandler; every such proxy implements it first.
 */
public interface ProxyMarker {
}
