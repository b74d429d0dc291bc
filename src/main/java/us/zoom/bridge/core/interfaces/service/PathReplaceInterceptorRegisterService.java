package us.zoom.bridge.core.interfaces.service;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;

/**
 * A module's service that puts its path interceptors, keyed by the path they watch, into the
 * router's table.
 */
public interface PathReplaceInterceptorRegisterService {

    void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> pathReplaceInterceptorMap);
}
