package us.zoom.prism.recyclerview.multipletype;

import androidx.recyclerview.widget.RecyclerView;

/**
 * TypedItemBinder returns this value as the type of every item it binds.
 */
public interface ItemTypeResolver {
    /**
     * Resolves the view type for the given renderer.
     *
     * @param renderer the item renderer
     * @return the view type used for the renderer
     **/
    <T, VH extends RecyclerView.ViewHolder> int resolveItemType(MultipleTypeRenderer<T, VH> renderer);
}
