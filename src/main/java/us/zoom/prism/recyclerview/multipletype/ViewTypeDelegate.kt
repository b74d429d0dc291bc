/*
 * Maps items to view types, and view types to renderers, for the multi-type adapter. One map keys
 * finders by item class; the other keys renderers by the view type the registry resolves for each
 * renderer. View types come from the item's finder, and every holder operation goes through the
 * renderer stored under holder.itemViewType. Missing entries are logged and yield null, which the
 * public methods turn into -1 or a skipped call.
 */
package us.zoom.prism.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import us.zoom.prism.log.PrismLog

/**
 * Delegate to handle view type.
 */
class ViewTypeDelegate @JvmOverloads constructor(
    val registry: ItemTypeResolver = ItemTypeRegistry()
) {

    private class ViewTypeHolder(val registry: ItemTypeResolver) {

        companion object {
            private const val TAG = "ViewTypeHolder"
        }

        /**
         * Keys are exact runtime classes, so an item of a subclass does not find a finder
         * registered for its parent class. Registering the same class again replaces its finder.
         */
        private val finderMap = hashMapOf<Class<*>, BaseItemBinder<*>>()
        /**
         * If two renderers resolve to the same view type, only the later one stays stored.
         */
        private val rendererMap = hashMapOf<Int, MultipleTypeRenderer<*, *>>()

        @Suppress("UNCHECKED_CAST")
        fun <T> getFinder(item: T): BaseItemBinder<T>? {
            // The item's runtime class is the lookup key, and a null item throws here.
            val clazz = item!!::class.java
            // The generic cast is unchecked, so only a missing entry gives null, which is logged
            // with a hint to register first.
            return (finderMap[clazz] as? BaseItemBinder<T>) ?: run {
                PrismLog.error(TAG, "[getFinder] you must register finder to ViewTypeDelegate first.")
                null
            }
        }

        fun <T> registerFinder(clazz: Class<T>, finder: BaseItemBinder<T>) {
            finderMap[clazz] = finder
        }

        fun <T> registerRenderer(
            renderer: MultipleTypeRenderer<T, *>,
            multiTypeAdapterCallbacks: MultiTypeAdapterCallbacks
        ) {
            val viewType = registry.resolveItemType(renderer)
            rendererMap[viewType] = renderer
            // Attaching the callbacks lets the renderer's getAdapter return instead of throwing.
            renderer.setAdapter(multiTypeAdapterCallbacks)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> getRenderer(viewType: Int): MultipleTypeRenderer<T, RecyclerView.ViewHolder>? {
            return (rendererMap[viewType] as? MultipleTypeRenderer<T, RecyclerView.ViewHolder>) ?: run {
                PrismLog.error(TAG, "[getRenderer] you must register renderer to ViewTypeDelegate first.")
                null
            }
        }
    }

    private val holder = ViewTypeHolder(registry)

    /**
     * Register a renderer and its finder.
     */
    fun <T> register(
        clazz: Class<T>,
        renderer: MultipleTypeRenderer<T, *>,
        multipleTypeAdapterCallbacks: MultiTypeAdapterCallbacks,
        finder: BaseItemBinder<T>
    ) {
        holder.registerFinder(clazz, finder)
        holder.registerRenderer(renderer, multipleTypeAdapterCallbacks)
    }

    /**
     * Register a renderer.
     */
    fun <T> register(
        clazz: Class<T>,
        renderer: MultipleTypeRenderer<T, *>,
        multipleTypeAdapterCallbacks: MultiTypeAdapterCallbacks
    ) {
        // Without an explicit finder, a TypedItemBinder built from the registry and this renderer
        // becomes the finder for the class.
        register(clazz, renderer, multipleTypeAdapterCallbacks, TypedItemBinder(registry, renderer))
    }

    fun <T> registerAll(
        clazz: Class<T>,
        renderers: List<MultipleTypeRenderer<T, *>>,
        multiTypeAdapterCallbacks: MultiTypeAdapterCallbacks,
        binder: BaseItemBinder<T>
    ) {
        holder.registerFinder(clazz, binder)
        // Each renderer is stored under its own resolved view type, while the class gets one
        // shared binder.
        renderers.forEach {
            holder.registerRenderer(it, multiTypeAdapterCallbacks)
        }
    }

    fun getViewType(position: Int, item: Any): Int {
        // Returns -1 when the item's class has no finder.
        return holder.getFinder(item)?.getItemType(position, item) ?: -1
    }

    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        // Returns null when no renderer is stored under viewType; the adapter then logs and uses a
        // placeholder.
        return getRenderer(viewType)?.createViewHolder(inflater, parent)
    }

    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any) {
        // The renderer comes from holder.itemViewType, so it is the same renderer that created the
        // holder.
        getRenderer(holder)?.bindViewHolder(holder, position, item)
    }

    fun bindViewHolderWithPayloads(holder: RecyclerView.ViewHolder, position: Int, item: Any, payloads: List<Any>) {
        getRenderer(holder)?.bindViewHolderWithPayloads(holder, position, item, payloads)
    }

    fun getItemId(position: Int, item: Any): Long {
        // The view type is recomputed from the item, and with no renderer the id is -1L.
        return getRenderer(getViewType(position, item))?.getItemId(position) ?: -1L
    }

    fun onViewDetached(viewHolder: RecyclerView.ViewHolder) {
        getRenderer(viewHolder)?.onViewDetached(viewHolder)
    }

    fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        getRenderer(viewHolder)?.onViewRecycled(viewHolder)
    }

    fun onViewAttached(viewHolder: RecyclerView.ViewHolder) {
        getRenderer(viewHolder)?.onViewAttached(viewHolder)
    }

    fun getRenderer(viewType: Int): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
        return holder.getRenderer(viewType)
    }

    fun getRenderer(viewHolder: RecyclerView.ViewHolder): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
        // Placeholder holders carry the view type that had no renderer, so their lookups return
        // null and the callers skip them.
        return holder.getRenderer(viewHolder.itemViewType)
    }
}
