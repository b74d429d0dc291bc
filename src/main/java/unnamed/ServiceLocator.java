package unnamed;

import java.util.Set;

public interface ServiceLocator {
    ServiceProvider getBindingProvider(ServiceKey index);

    ServiceProvider getProvider(ServiceKey index);

    default Object getService(Class serviceClass) {
        ServiceKey index = ServiceKey.of(serviceClass);
        return this.getServiceInstance(index);
    }

    default ServiceProvider getServiceProvider(Class serviceClass) {
        ServiceKey index = ServiceKey.of(serviceClass);
        return this.getProvider(index);
    }

    /**
     * Returns null when no provider is registered for the key.
     */
    default Object getServiceInstance(ServiceKey index) {
        ServiceProvider value = this.getProvider(index);
        return value == null ? null : value.get();
    }

    /**
     * Unlike getServiceInstance, this expects a binding provider for the key and a Set as its
     * value.
     */
    default Set getAllInstances(ServiceKey index) {
        ServiceProvider value = this.getBindingProvider(index);
        return (Set) value.get();
    }
}
