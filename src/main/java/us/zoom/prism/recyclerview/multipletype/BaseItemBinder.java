/*
 * Base for objects that map a list position and its data to a RecyclerView view type, holding the
 * ItemTypeResolver that subclasses may consult.
 */
package us.zoom.prism.recyclerview.multipletype;

import androidx.annotation.NonNull;

public abstract class BaseItemBinder<T> {
    @NonNull
    private final ItemTypeResolver typeResolver;

    @NonNull
    public final ItemTypeResolver getTypeResolver() {
        return this.typeResolver;
    }

    public abstract int getItemType(int index, T data);

    public BaseItemBinder(@NonNull ItemTypeResolver typeResolver) {
        this.typeResolver = typeResolver;
    }
}
