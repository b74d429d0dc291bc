package us.zoom.android.spi.core;

/** Creates an implementation class of a service with the given construction arguments, or gives null. */
public interface Instantiator<T> {

    T instantiate(Class<? extends T> clazz, Object[] constructArgs);
}
