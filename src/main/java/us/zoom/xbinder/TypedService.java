/*
 * Request for containingClass and block, marked ready at construction, with a timeout set.
 */
package us.zoom.xbinder;

public final class TypedService<T> extends InvokeRequest<T> {
    public TypedService(Class<T> containingClass, final String block) {
        super(containingClass, block, (String) null);
        setReady(true);
        setTimeoutMs(4);
    }

    public static final int DEFAULT_FLAGS = 0;
}
