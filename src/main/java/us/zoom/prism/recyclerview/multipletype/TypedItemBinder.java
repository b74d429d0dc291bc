/*
 * Gives every item the view type that the resolver assigns to its one renderer, ignoring index and
 * data, so all items bound through it share one type.
 */
package us.zoom.prism.recyclerview.multipletype;

import androidx.annotation.NonNull;

public final class TypedItemBinder<T> extends BaseItemBinder<T> {
    private final MultipleTypeRenderer<T, ?> item;

    @Override
    public int getItemType(int index, T data) {
        return this.getTypeResolver().resolveItemType(this.item);
    }

    public TypedItemBinder(@NonNull ItemTypeResolver typeResolver, @NonNull MultipleTypeRenderer<T, ?> item2) {
        super(typeResolver);
        this.item = item2;
    }
}
