/*
 * Orders MessageItem objects by ascending timestamp; both arguments must be MessageItem, or the
 * casts throw ClassCastException.
 */
package us.zoom.zimmsg.chats;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import us.zoom.zmsg.view.mm.MessageItem;

public final class MessageTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MessageItem) obj).timestamp,
            ((MessageItem) obj2).timestamp);
    }
}
