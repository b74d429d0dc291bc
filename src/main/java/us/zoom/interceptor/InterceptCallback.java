package us.zoom.interceptor;

import java.lang.reflect.Method;

/**
 * Called before each proxied method runs.
 * @param <T>
 */
public interface InterceptCallback<T> {
    /**
     *
     * @param thisObj The target object.
     * @param method The invoked method.
     * @param args Target method call arguments.
     * @return The call's result, kept only when neither a target nor a handler runs.
     */
    Object beforeInvoke(T thisObj, Method method, Object[] args);
}
