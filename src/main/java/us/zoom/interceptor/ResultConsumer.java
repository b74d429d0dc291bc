package us.zoom.interceptor;

/**
 * Receives a proxy that InterceptorBuilder built.
 * @param <T>
 */
public interface ResultConsumer<T> {
    void accept(T proxy);
}
