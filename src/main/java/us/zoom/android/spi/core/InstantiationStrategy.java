package us.zoom.android.spi.core;

/**
 * The method declares its own <T>, which shadows the interface's T, so the interface parameter
 * does not constrain instantiate.
 */
public interface InstantiationStrategy<T> {

	/**
	 * Creates an object of the specified class using the specified factory.
	 *
	 * @param factory The Factory used to create the object.
	 * @param clazz The class used to create the object.
	 * @param constructArgs The construction arguments.
	 * @param <T> The class generic type.
	 *
	 * @return Returns the object.
	 */
	<T> T instantiate(Instantiator<T> factory, Class<? extends T> clazz, Object[] constructArgs);

}
