/*
 * Collects the options for a dynamic proxy around a target, or around bare interfaces when there
 * is no target, and hands itself to ProxyHandler on build. The fields are package-private because
 * ProxyHandler reads them directly on every proxied call, not just once. Setters called after
 * build therefore still change how proxies that were already built behave. Each build call makes a
 * new proxy that shares this builder.
 */
package us.zoom.interceptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Usage:
 * <pre>
 *     Interceptors.ofType(obj, Type.class).build();
 *
 *     Interceptors.of(obj).setHandler(new MethodHandler<Type>() {
 *          ...
 *     }).build();
 * </pre>
 * @param <T> Instance that need to intercept methods call;
 */
public class InterceptorBuilder<T> {
    boolean skipTarget = false;
    ClassLoader classLoader;
    T target;
    InterceptCallback<T> callback;
    ResultFilter<T> resultFilter;
    MethodHandler<T> handler;
    Class<?>[] interfaces;
    Class<?>[] extraInterfaces;
    ResultConsumer consumer;

    /**
     * Gathers the interfaces declared directly by the class and by each superclass below Object,
     * using a set to remove duplicates. ProxyMarker is dropped because ProxyHandler always adds it
     * itself, and a proxy cannot list one interface twice.
     */
    private static Class<?>[] collectInterfaces(Class<?> clazz) {
        if (null == clazz || Object.class == clazz) {
            return new Class<?>[0];
        }
        final Class<?> superClass = clazz.getSuperclass();
        Class<?>[] interfaces = clazz.getInterfaces();
        Set<Class<?>> allInterfaces = new HashSet<>(Arrays.asList(interfaces));
        if (null != superClass && Object.class != superClass) {
            allInterfaces.addAll(Arrays.<Class<?>>asList(collectInterfaces(superClass)));
        }
        allInterfaces.remove(ProxyMarker.class);
        Class<?>[] collectedInterfaces = new Class<?>[allInterfaces.size()];
        allInterfaces.toArray(collectedInterfaces);
        return collectedInterfaces;
    }

    /**
     * With a target, clazz is ignored and the target's class hierarchy supplies the interfaces.
     * Without a target, clazz alone is used. With neither, the proxy gets only ProxyMarker and any
     * extra interfaces.
     */
    public InterceptorBuilder(T target, Class<T> clazz) {
        this.target = target;
        if (null != target) {
            this.interfaces = collectInterfaces(target.getClass());
        } else if (null != clazz) {
            this.interfaces = new Class<?>[] {clazz};
        } else {
            this.interfaces = new Class<?>[0];
        }
        this.extraInterfaces = new Class<?>[0];
    }

    public InterceptorBuilder<T> setSkipTarget(boolean skipTarget) {
        this.skipTarget = skipTarget;
        return this;
    }

    public InterceptorBuilder<T> setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
        return this;
    }

    public InterceptorBuilder<T> setCallback(InterceptCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public InterceptorBuilder<T> setResultFilter(ResultFilter<T> resultFilter) {
        this.resultFilter = resultFilter;
        return this;
    }

    public InterceptorBuilder<T> setHandler(MethodHandler<T> handler) {
        this.handler = handler;
        return this;
    }

    public T build() {
        ProxyHandler<T> handler = new ProxyHandler<T>(this);
        return handler.getProxy();
    }

    public void buildInto(ResultConsumer<T> consumer) {
        T proxy = build();
        consumer.accept(proxy);
    }

    public InterceptorBuilder<T> setExtraInterfaces(Class<?>... interfaces) {
        this.extraInterfaces = interfaces;
        return this;
    }
}
