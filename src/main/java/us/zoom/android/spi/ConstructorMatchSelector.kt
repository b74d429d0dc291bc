package us.zoom.android.spi

import us.zoom.android.spi.core.ImplSelector
import us.zoom.android.spi.core.ServiceClassData
import us.zoom.android.spi.core.SpiService

/**
 * Selects the class data with the highest priority among those whose service class
 * has a constructor matching the given parameter types.
 * */
class ConstructorMatchSelector<T : SpiService>(private val parameterTypes: Array<Class<*>> = arrayOf()) :
    ImplSelector<T> {

    /**
     * Returns null when the list is empty or no constructor matches.
     */
    override fun select(serverClassList: MutableList<ServiceClassData<T>>): ServiceClassData<T>? {
        val matchParameterTypeList: MutableList<ServiceClassData<T>> = ArrayList()

        for (serviceClassData in serverClassList) {
            // Only the service class's public constructors are checked, and the types must match
            // exactly in count and order. The default empty array matches a no-argument
            // constructor.
            val foundMatchedParameterTypes = serviceClassData.serviceClass.constructors.any {
                it.parameterTypes.contentEquals(parameterTypes)
            }

            if (foundMatchedParameterTypes) {
                matchParameterTypeList.add(serviceClassData)
            }
        }

        // Highest priority wins; on a tie the first match is kept
        return matchParameterTypeList.maxByOrNull { it.priorityValue }
    }
}
