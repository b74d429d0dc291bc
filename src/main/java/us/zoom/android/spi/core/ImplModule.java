package us.zoom.android.spi.core;

import java.util.List;
import java.util.Map;

/** A set of service implementations to register with {@link ImplRegistry}: each service type with its entries. */
public interface ImplModule {

    Map<Class<?>, List<ServiceClassData<?>>> buildImplMap();
}
