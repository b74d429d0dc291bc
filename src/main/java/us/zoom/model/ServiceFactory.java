package us.zoom.model;

/**
 * Makes the service that a routed ZmRouterInfo of a service destination hands out.
 *
 * @param <T> the service type
 */
public interface ServiceFactory<T> {
}
