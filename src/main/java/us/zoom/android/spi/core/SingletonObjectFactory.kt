package us.zoom.android.spi.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton instantiation strategy - returns the same instance for subsequent calls.
 *
 * This implementation uses a static concurrent map (`singletonInstances`) to store singleton instances,
 * keyed by implementation class.
 *
 * @param T The type of object this factory creates.
 */
class SingletonObjectFactory<T> : InstantiationStrategy<T> {
    /**
     * Returns a singleton instance for the given implementation class and arguments.
     *
     * @param objectFactory The factory for instantiating objects.
     * @param implementationClass The class of the object to be instantiated.
     * @param constructorArgs Arguments passed to the constructor of the implementation class.
     * @return A singleton instance of type T.
     */
    override fun <T> instantiate(
        objectFactory: Instantiator<T>,
        implementationClass: Class<out T>,
        constructorArgs: Array<Any?>
    ): T {
        synchronized(singletonInstances) {
            // Check if the instance is already cached
            var instance = singletonInstances[implementationClass]
            // Once a class is cached, later constructorArgs are ignored.
            if (instance == null) {
                // Create a new instance if not cached, passing the arguments
                instance = objectFactory.instantiate(implementationClass, constructorArgs)
            }
            // Cache the instance
            singletonInstances[implementationClass] = instance as Any
            // Unchecked because the shared map holds every T, keyed only by class.
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
    }

    companion object {
        /**
         * Shared by every SingletonObjectFactory, so the new factory made on each create call
         * still finds earlier instances.
         */
        private val singletonInstances: ConcurrentHashMap<Class<*>, Any> = ConcurrentHashMap()
    }
}
