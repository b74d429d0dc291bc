/*
 * Picks one entry from a list of registered implementation entries by scanning it once and keeping
 * the entry with the largest priority value. An empty list yields null. Only a strictly larger
 * value replaces the current pick, so ties go to the earliest entry: for priorities 10, 20, 20 the
 * entry at index 1 is returned.
 */
package us.zoom.android.spi;

import java.util.Iterator;
import java.util.List;

import us.zoom.android.spi.core.ImplSelector;
import us.zoom.android.spi.core.ServiceClassData;
import us.zoom.android.spi.core.SpiService;

/**
 * Selects the implementation with the highest priority.
 *
 * Or, the first one, if the priorities are the same.
 */
public final class PriorityImplSelector<T extends SpiService> implements ImplSelector<T> {

	public static final int STABLE = 0;

	@Override
	public ServiceClassData<T> select(List<ServiceClassData<T>> entries) {
		// Throws NullPointerException at once for a null list, before any iteration starts.
		entries.getClass();
		Iterator<ServiceClassData<T>> iterator = entries.iterator();
		ServiceClassData<T> result;
		if (!iterator.hasNext()) {
			result = null;
		}
		else {
			result = iterator.next();
			if (iterator.hasNext()) {
				int maxPriority = result.getPriorityValue();
				do {
					ServiceClassData<T> entry = iterator.next();
					int priority = entry.getPriorityValue();
					if (maxPriority < priority) {
						result = entry;
						maxPriority = priority;
					}
				} while (iterator.hasNext());
			}
		}

		return result;
	}
}
