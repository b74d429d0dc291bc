package us.zoom.xbinder

import us.zoom.xbinder.serialize.ParcelSerializer
import us.zoom.xbinder.serialize.SerializerRegistry

/**
 * Configuration for the whole framework
 */
class XBinderConfig {

    var loggingEnabled = false

    /**
     * Get/Set the [ClassLoader] used by the framework.
     */
    var classLoader: ClassLoader = XBinderConfig::class.java.getClassLoader()!!

    /**
     * Get/Set the [ErrorReporter] of the framework.
     */
    var policy: ErrorReporter = ErrorReporter.DefaultErrorReporter.INSTANCE

    /**
     * Get/Set the timeout; defaults to [NO_VALUE].
     */
    var timeoutMs = (-1).toLong()

    companion object {
        const val NO_VALUE = (-1).toLong()
        // CANCELLED (-2) differs from NO_VALUE (-1), so the two states never collide.
        const val CANCELLED = (-2).toLong()
    }

    val registry: MessageSink = MessageSink.NullSink.INSTANCE

    /**
     * get/set Logger to use
     *
     */
    var resolver: Logger2 = Logger2.NoOpLogger.INSTANCE

    /**
     * The first serializer registered for a class wins, and later calls for it are ignored.
     */
    fun registerSerializer(clazz: Class<*>, serializer: ParcelSerializer<*>) {
        if (!SerializerRegistry.hasSerializer(clazz)) {
            SerializerRegistry.register(clazz, serializer)
        }
    }

    /**
     * Adds [listener] unless it is already registered.
     */
    fun addListener(listener: InstanceFactory) {
        if (!instanceFactories.contains(listener)) {
            instanceFactories.add(listener)
        }
    }
}
