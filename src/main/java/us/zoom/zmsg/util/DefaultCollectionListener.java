/*
 * Implements every CollectionListener callback as an empty method, so a subclass can override just
 * the add, remove, clear or size events it needs and ignore the rest.
 */
package us.zoom.zmsg.util;

import java.util.Collection;

public class DefaultCollectionListener<E> implements CollectionListener<E> {

    @Override
    public void onAdded(Collection<? extends E> collection) {
    }

    @Override
    public void onAdded(E e) {

    }

    @Override
    public void onSizeChanged() {

    }

    @Override
    public void onRemoved(Collection<? extends E> collection) {
    }

    @Override
    public void onRemoved(E e) {

    }

    @Override
    public void onClear() {

    }
}
