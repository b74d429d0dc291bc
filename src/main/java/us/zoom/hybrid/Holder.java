package us.zoom.hybrid;

/**
 * Keeps one instance of a service: get makes it on first use, remove lets it go so the next get
 * makes a new one.
 */
public interface Holder<T> {
    T get();

    void remove(T instance);
}
