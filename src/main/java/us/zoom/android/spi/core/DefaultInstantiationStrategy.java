/*
 * Instantiation strategy that checks all three arguments for null and then hands creation straight
 * to the given instantiator.
 */
package us.zoom.android.spi.core;

public final class DefaultInstantiationStrategy<T> implements InstantiationStrategy<T> {
	public static final int STABLE = 0;

	@Override
	public <T> T instantiate(Instantiator<T> factory, Class<? extends T> clazz, Object[] constructArgs) {
		factory.getClass();
		clazz.getClass();
		constructArgs.getClass();
		return factory.instantiate(clazz, constructArgs);
	}
}
