/*
 * Describes one implementation registered for a service type, with its factory, name, alias,
 * priority and lifecycle code. create maps the lifecycle code to an instantiation strategy and
 * hands it the factory, implementation class and arguments. Equality and hashing use only the
 * implementation class, names, priority and lifecycle, so entries that differ only in service
 * class or factory collapse in hash-based collections.
 */
package us.zoom.android.spi.core

data class ServiceClassData<T : SpiService> (
    val serviceClass: Class<T>,
    val implementationClass: Class<out T>,
    val factory: Instantiator<T>,
    val valueName: String = "",
    val aliasName: String = "",
    val priorityValue: Int = 10,
    val lifecycleType: Int = 1

) {
    fun create(vararg constructorArgs: Any?): T {
        val strategy: InstantiationStrategy<T> =
            when (lifecycleType) {
                1 -> DefaultInstantiationStrategy()
                // One cached instance per implementation class
                2 -> SingletonObjectFactory()
                else -> {
                    // Any other code, such as 3, is reported and, once reporting returns, also
                    // gets the singleton strategy.
                    ErrorReporter.report(IllegalArgumentException("Unknown lifecycle type: $lifecycleType"))
                    SingletonObjectFactory()
                }
            }
        // The spread copies the vararg into an Array<Any?>; with the singleton strategy these
        // arguments only matter on the first call per implementation class.
        return strategy.instantiate(factory, implementationClass, arrayOf(*constructorArgs))
    }

    // Origin class and factory take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ServiceClassData<*>
        if (implementationClass != other.implementationClass) return false
        if (valueName != other.valueName) return false
        if (aliasName != other.aliasName) return false
        if (priorityValue != other.priorityValue) return false
        return lifecycleType == other.lifecycleType
    }

    override fun hashCode(): Int {
        var result = implementationClass.hashCode()
        result = 31 * result + valueName.hashCode()
        result = 31 * result + aliasName.hashCode()
        result = 31 * result + priorityValue
        result = 31 * result + lifecycleType
        return result
    }

    override fun toString(): String =
        "ClassData(originClass=$serviceClass, implClass=$implementationClass, objectFactory=$factory, " +
            "value=$valueName, alias=$aliasName, priority=$priorityValue, lifecycle=$lifecycleType)"
}
