/*
 * Callback interface for observing a collection: it is told when the collection is cleared, when
 * its size changes, and when single elements or groups are removed or added.
 */
package us.zoom.zmsg.util;

import java.util.Collection;

public interface CollectionListener<E> {

    public void onClear();
    public void onSizeChanged();
    public void onRemoved(E removed);
    public void onRemoved(Collection<? extends E> removed);
    public void onAdded(E added);
    public void onAdded(Collection<? extends E> added);
    
}
