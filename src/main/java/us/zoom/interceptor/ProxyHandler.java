/*
 * Backs each proxy made by InterceptorBuilder. The constructor creates the proxy at once with this
 * handler attached. Every call on the proxy then runs an optional before hook, the real work, an
 * optional result filter and a default for null results. The real work is the target's own method,
 * unless there is no target or it is skipped; in that case the builder's MethodHandler runs, if
 * one is set. All options are read from the builder at call time.
 */
package us.zoom.interceptor;

import android.os.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import us.zoom.xbinder.XBinderException;

class ProxyHandler<T> implements InvocationHandler {
    private InterceptorBuilder<T> builder;
    private T proxy;


    public ProxyHandler(InterceptorBuilder<T> builder) {
        this.builder = builder;
        createProxy();
    }

    private void createProxy() {
        // Loader choice falls back in order: the builder's setting, the target's class loader, the
        // first collected interface, the first extra interface, then this class's own loader.
        ClassLoader classLoader = this.builder.classLoader;
        if (null == classLoader) {
            if (null != this.builder.target) {
                classLoader = builder.target.getClass().getClassLoader();
            } else if (builder.interfaces.length > 0) {
                classLoader = builder.interfaces[0].getClassLoader();
            } else if (builder.extraInterfaces.length > 0) {
                classLoader = builder.extraInterfaces[0].getClassLoader();
            } else {
                classLoader = getClass().getClassLoader();
            }
        }
        Class<?>[] extraInterfaces = builder.extraInterfaces;
        // setExtraInterfaces can leave null here. It is replaced in the builder as well, because
        // the second copy below reads builder.extraInterfaces.length.
        if (null == extraInterfaces) {
            extraInterfaces = new Class<?>[0];
            builder.extraInterfaces = extraInterfaces;
        }
        Class<?>[] interfaces = new Class<?>[1 + extraInterfaces.length + builder.interfaces.length];
        // ProxyMarker comes first, then the extra interfaces, then the collected ones. With two
        // extra and three collected interfaces the length is 1 + 2 + 3 = 6, and the collected ones
        // start at index 3.
        interfaces[0] = ProxyMarker.class;
        System.arraycopy(extraInterfaces, 0, interfaces, 1, extraInterfaces.length);
        System.arraycopy(builder.interfaces, 0, interfaces, 1 + builder.extraInterfaces.length,
                builder.interfaces.length);
        proxy = (T) Proxy.newProxyInstance(classLoader, interfaces, this);
    }

    public T getTarget() {
        return builder.target;
    }

    public T getProxy() {
        return proxy;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws RemoteException,
            IllegalAccessException, InvocationTargetException, XBinderException {
        Object result = null;
        if (null != builder.callback) {
            // The hook's return value survives only when neither the target nor a handler runs;
            // otherwise it is overwritten.
            result = builder.callback.beforeInvoke(builder.target, method, objects);
        }
        if (null != builder.target && !builder.skipTarget) {
            result = method.invoke(builder.target, objects);
        } else if (null != builder.handler) {
            result = builder.handler.intercept(builder.target, method, objects);
        }
        if (null != builder.resultFilter) {
            result = builder.resultFilter.filter(builder.target, method, objects, result);
        }
        Class<?> returnType = method.getReturnType();
        // A null result becomes a zero of the declared type, because a proxy cannot return null
        // for a primitive return type. Boxed Float, Long, Short, Double and Integer get their own
        // zero. Primitive boolean gets false. Primitive long, float, double, short, char, byte and
        // int get zero. Other reference types, Boolean included, stay null.
        if (null == result) {
            if (Number.class.isAssignableFrom(returnType)) {
                if (Float.class.isAssignableFrom(returnType)) {
                    result = 0.0f;
                } else if (Long.class.isAssignableFrom(returnType)) {
                    result = 0L;
                } else if (Short.class.isAssignableFrom(returnType)) {
                    result = (short)0x0;
                } else if (Double.class.isAssignableFrom(returnType)) {
                    result = 0.0d;
                } else {
                    result = 0;
                }
            } else if (boolean.class.isAssignableFrom(returnType)) {
                result = false;
            } else if (Object.class.isAssignableFrom(returnType)) {
                // reference types keep null
            } else if (long.class == returnType) {
                result = 0L;
            } else if (float.class == returnType) {
                result = 0.0f;
            } else if (double.class == returnType) {
                result = 0.0d;
            } else if (short.class == returnType) {
                result = (short) 0;
            } else if (char.class == returnType) {
                result = (char) 0;
            } else if (byte.class == returnType) {
                result = (byte) 0;
            } else {
                result = 0;
            }
        }

        return result;
    }

}
