package us.zoom.bridge.core.interfaces;

/**
 * Rewrites a navigation path: the router asks {@link #watch} whether the path is this
 * interceptor's, and navigates to what {@link #replace} returns instead.
 */
public abstract class PathReplaceInterceptor {

    public abstract boolean watch(String path);

    public abstract String replace(String path);
}
