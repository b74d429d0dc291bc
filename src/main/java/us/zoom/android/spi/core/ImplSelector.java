/*
 * Picks one entry, or null, from a registered service's entry list.
 */
package us.zoom.android.spi.core;

import java.util.List;

public interface ImplSelector<T extends SpiService> {
	ServiceClassData<T> select(List<ServiceClassData<T>> entrys);
}
