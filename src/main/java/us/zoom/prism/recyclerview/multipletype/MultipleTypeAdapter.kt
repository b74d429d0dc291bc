/*
 * Feeds a RecyclerView from one flat list whose entries may be of different classes. For each item
 * class, callers register one finder that picks the view type and one or more renderers, each
 * stored under a view type; the ViewTypeDelegate keeps both maps. RecyclerView asks for a view
 * type by position and creates holders from the renderer for that type. It then binds and tracks
 * each holder through the renderer found by its itemViewType. Items of an unregistered class get
 * view type -1 and an empty placeholder holder.
 */
package us.zoom.prism.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView


import us.zoom.prism.log.PrismLog

/**
 * A multiple type adapter for recycler view.
 *
 * @property registry The item type registry.
 */
open class MultipleTypeAdapter @JvmOverloads constructor(
    open var items: List<Any> = emptyList(),
    registry: ItemTypeResolver = ItemTypeRegistry()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MultiTypeAdapterCallbacks {

    companion object {
        private const val TAG = "ZMMultipleTypeAdapter"
    }

    /**
     * Wraps a bare View as a placeholder, used only when no renderer produced a holder.
     */
    private class MultipleTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private val delegate = ViewTypeDelegate(registry)

    /**
     * The item type registry.
     */
    val registry: ItemTypeResolver
        get() = delegate.registry

    /**
     * Register a renderer and its finder.
     */
    fun <T> register(
        clazz: Class<T>,
        renderer: MultipleTypeRenderer<T, *>,
        finder: BaseItemBinder<T>
    ) {
        // The adapter passes itself as the callbacks, so each renderer's getAdapter works after
        // this.
        delegate.register(clazz, renderer, this, finder)
    }

    /**
     * Register a renderer.
     */
    fun <T> register(clazz: Class<T>, renderer: MultipleTypeRenderer<T, *>) {
        delegate.register(clazz, renderer, this)
    }

    /**
     * Register several renderers for one item class, sharing one finder.
     */
    fun <T> registerAll(
        clazz: Class<T>,
        renderers: List<MultipleTypeRenderer<T, *>>,
        binder: BaseItemBinder<T>
    ) {
        delegate.registerAll(clazz, renderers, this, binder)
    }

    /**
     * Register several renderers for [T], choosing the view type with [itemType].
     */
    inline fun <reified T : Any> registerWithBinder(
        renderers: List<MultipleTypeRenderer<T, *>>,
        noinline itemType: (ItemTypeResolver, Int, T) -> Int
    ) {
        // Wraps itemType in a FunctionFinder that serves as the single finder for T.
        registerAll(T::class.java, renderers, FunctionFinder(itemType, this, registry))
    }

    /**
     * Register a renderer for [T].
     */
    inline fun <reified T : Any> registerRenderer(
        functionFinder: MultipleTypeRenderer<T, *>
    ) {
        register(T::class.java, functionFinder)
    }

    /**
     * Finder that resolves the view type through a function.
     */
    class FunctionFinder<T : Any>(
        private val itemType: (ItemTypeResolver, Int, T) -> Int,
        private val adapter: MultipleTypeAdapter,
        resolver: ItemTypeResolver
    ) : BaseItemBinder<T>(resolver) {

        override fun getItemType(position: Int, item: T): Int {
            // The lambda's return is used as the view type unchanged. A value that no registered
            // renderer was stored under makes holder creation fall back to the placeholder.
            return itemType(adapter.registry, position, item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // A position outside items gives RecyclerView.NO_ID.
        val item = items.getOrNull(position) ?: return RecyclerView.NO_ID
        // The id comes from the renderer found by the item's view type. A renderer that does not
        // override getItemId, or no renderer at all, yields -1, the value of NO_ID.
        return delegate.getItemId(position, item)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns -1 for positions outside items.
        val item = items.getOrNull(position) ?: return -1
        return delegate.getViewType(position, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions out of range are skipped without binding.
        val item = items.getOrNull(position) ?: return
        delegate.bindViewHolder(holder, position, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items.getOrNull(position) ?: return
        delegate.bindViewHolderWithPayloads(holder, position, item, payloads)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // RecyclerView needs a non-null holder, so a missing renderer is logged and answered with
        // the placeholder.
        return createViewHolder(inflater, parent, viewType) ?: run {
            PrismLog.error(TAG, "[onCreateViewHolder] ViewHolder is null!")
            MultipleTypeViewHolder(View(parent.context))
        }
    }

    /**
     * Subclasses can override this hook, and the final onCreateViewHolder still guards against a
     * null result.
     */
    open fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder? {
        return delegate.createViewHolder(inflater, parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Attach, detach and recycle events reach the renderer stored under the holder's
        // itemViewType; with no such renderer they do nothing.
        delegate.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegate.onViewDetached(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegate.onViewRecycled(holder)
    }

    fun getRenderer(viewType: Int): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
        return delegate.getRenderer(viewType)
    }

    fun getRenderer(holder: RecyclerView.ViewHolder): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
        return delegate.getRenderer(holder)
    }
}
