package us.zoom.interceptor;

import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import us.zoom.xbinder.XBinderException;

/**
 * This method is called when there is no target object or the target is skipped.
 * @param <T>
 */
public interface MethodHandler<T> {
    /**
     *
     * @param thisObj The target object.
     * @param method The invoked method.
     * @param args Target method call arguments.
     * @return Result of the invoked method.
     */
    Object intercept(T thisObj, Method method, Object[] args) throws RemoteException,
            IllegalAccessException, InvocationTargetException, XBinderException;
}
