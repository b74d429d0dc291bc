package us.zoom.interceptor;

import java.lang.reflect.Method;

/**
 * Sees the result of each proxied call and may replace it.
 * @param <T>
 */
public interface ResultFilter<T> {
    /**
     *
     * @param thisObj The target object.
     * @param method The invoked method.
     * @param args Target method call arguments.
     * @param result The result so far.
     * @return The result the caller gets.
     */
    Object filter(T thisObj, Method method, Object[] args, Object result);
}
