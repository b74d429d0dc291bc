/*
 * Gives each renderer class a stable integer view type, counting up from 0 in the order the
 * classes are first seen. Lookup uses the renderer's runtime class, so all instances of one class
 * share a type.
 */
package us.zoom.prism.recyclerview.multipletype;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class ItemTypeRegistry implements ItemTypeResolver {
    private final HashMap<Class<?>, Integer> typeCounter = new HashMap<>();
    private int nextTypeId;

    public final <T, VH extends RecyclerView.ViewHolder> int getTypeId(@NonNull Class<? extends MultipleTypeRenderer<T, VH>> rendererClass) {
        Integer typeId = this.typeCounter.get(rendererClass);
        // Example: asking for A, then B, then A again yields 0, 1, 0.
        if (typeId == null) {
            typeId = nextId();
            this.typeCounter.put(rendererClass, typeId);
        }
        return typeId;
    }

    @Override
    public <T, VH extends RecyclerView.ViewHolder> int resolveItemType(@NonNull MultipleTypeRenderer<T, VH> renderer) {
        // The raw Class cast lets the runtime class pass where the generic signature expects a
        // renderer class.
        return getTypeId((Class) renderer.getClass());
    }

    private final int nextId() {
        return this.nextTypeId++;
    }
}
