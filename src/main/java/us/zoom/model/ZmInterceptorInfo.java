package us.zoom.model;

import javax.lang.model.element.TypeElement;

/**
 * Holder for an interceptor entry: destination class, priority, name and description, plus an
 * interceptor instance of type T once one is set. One constructor also keeps the TypeElement it
 * came from, and the other leaves rawType null. After construction only the description, name and
 * interceptor can change, and setInterceptor returns this for chaining.
 */
public class ZmInterceptorInfo<T> {

    public Class<?> getDestination() {
        return destination;
    }

    private Class<?> destination;

    private int priority;

    private String name;

    private String descritption;

    /**
     * Null until setInterceptor is called; neither constructor fills it.
     */
    private T interceptor;

    private TypeElement rawType;

    /**
     * Leaves rawType null, so getRawType returns null for entries built this way.
     */
    public ZmInterceptorInfo(Class<?> clz, int priority, String name,
            String descritption) {
        this.destination = clz;
        this.priority = priority;
        this.name = name;
        this.descritption = descritption;
    }

    public ZmInterceptorInfo(TypeElement rawType, Class<?> clz, int priority, String name,
            String descritption) {
        this.rawType = rawType;
        this.destination = clz;
        this.priority = priority;
        this.name = name;
        this.descritption = descritption;
    }

    public String getDescritption() {
        return descritption;
    }

    public void setDescritption(String descritption) {
        this.descritption = descritption;
    }

    public T getInterceptor() {
        return interceptor;
    }

    public ZmInterceptorInfo<T> setInterceptor(T interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public TypeElement getRawType() {
        return rawType;
    }
}
