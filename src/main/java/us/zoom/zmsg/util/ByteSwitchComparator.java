/*
 * Compares two ThreadMessageHelper.UnreadEntry objects by one of two orderings, chosen by the
 * opType byte fixed at construction: 0 selects compareEntries and every other value selects
 * compareByThreadTimeA.
 */
package us.zoom.zmsg.util;

import java.util.Comparator;

public final class ByteSwitchComparator implements Comparator {
    public final byte opType;

    public ByteSwitchComparator(byte opType) {
        this.opType = opType;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (opType) {
            case 0:
                return ThreadMessageHelper.compareEntries((ThreadMessageHelper.UnreadEntry) a, (ThreadMessageHelper.UnreadEntry) b);
            default:
                return ThreadMessageHelper.compareByThreadTimeA((ThreadMessageHelper.UnreadEntry) a, (ThreadMessageHelper.UnreadEntry) b);
        }
    }
}
