/*
 * Comparator for ServiceClassData entries that sorts them by descending priority value.
 */
package us.zoom.android.spi.core;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders entries by descending priority.
 */
public final class PriorityComparator<T> implements Comparator {

	@Override
	public final int compare(Object a, Object b) {
		// The arguments are swapped to reverse the order: for priorities 5 (a) and 10 (b) the
		// result is positive, so the entry with 10 sorts first.
		return ComparisonsKt.compareValues(((ServiceClassData) b).getPriorityValue(), ((ServiceClassData) a).getPriorityValue());
	}
}
