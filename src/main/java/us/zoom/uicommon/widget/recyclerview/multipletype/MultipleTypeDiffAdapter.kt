/*
 * A RecyclerView ListAdapter that shows items of several classes by passing every per-item
 * operation to a ViewTypeDelegate registry. Renderers, and optionally a binder that supplies view
 * types, are registered per item class before the list is shown. After that, view type lookup,
 * holder creation, binding, item ids and attach, detach and recycle callbacks all go through the
 * registry. Positions are read from currentList with getOrNull, so a position without an item
 * yields NO_ID, -1 or no binding rather than an exception. A failed holder creation is reported,
 * and an empty placeholder holder is returned so RecyclerView never gets null.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.ErrorReporter

open class MultipleTypeDiffAdapter : ListAdapter<Any, RecyclerView.ViewHolder>, MultipleTypeAdapter {

    /**
     * Holds the class-to-renderer mappings and the DelegateConfig. Each constructor creates it,
     * and every lookup below reads it.
     */
    private val typeRegistry: ViewTypeDelegate

    @JvmOverloads
    constructor(
        delegate: DiffUtil.ItemCallback<Any>,
        delegateConfig: DelegateConfig = DefaultDelegateConfig()
    ) : super(delegate) {
        typeRegistry = ViewTypeDelegate(delegateConfig)
    }

    @JvmOverloads
    constructor(
        dataSource: AsyncDifferConfig<Any>,
        delegateConfig: DelegateConfig = DefaultDelegateConfig()
    ) : super(dataSource) {
        typeRegistry = ViewTypeDelegate(delegateConfig)
    }

    /**
     * Registers a class with one renderer and a binder that supplies the view type for items of
     * that class. This adapter is passed along to the registry.
     */
    fun <T : Any> register(
        clazz: Class<T>, renderer: MultipleTypeRenderer<T, *>, binder: ItemTypeBinder<T>
    ) {
        typeRegistry.register(clazz, renderer, this, binder)
    }

    fun getRenderer(position: Int): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
        return typeRegistry.getRenderer(position)
    }

    /**
     * Returns the DelegateConfig the registry was built with. registerWithBinder hands it to
     * LambdaItemBinder, which passes it to the lambda on each lookup.
     */
    fun getTypeManager(): DelegateConfig {
        return typeRegistry.getConfig()
    }

    override fun getItemId(position: Int): Long {
        // A stale or out-of-range position returns NO_ID instead of throwing.
        val item = currentList.getOrNull(position) ?: return RecyclerView.NO_ID
        return typeRegistry.getItemId(position, item)
    }

    override fun getItemViewType(position: Int): Int {
        // -1 is returned when the position has no item.
        val item = currentList.getOrNull(position) ?: return -1
        return typeRegistry.getViewType(position, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList.getOrNull(position) ?: return
        typeRegistry.bindViewHolder(holder, position, item)
    }

    /**
     * The payload variant also goes to the registry; by default
     * MultipleTypeRenderer.bindWithPayloads ignores payloads and does a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val item = currentList.getOrNull(position) ?: return
        typeRegistry.bindViewHolderWithPayloads(holder, position, item, payloads)
    }

    /**
     * This method is final, so subclasses change creation through createViewHolder. A null holder
     * is reported and replaced with a placeholder wrapping a bare View, because this method must
     * return a non-null holder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = createViewHolder(inflater, parent, viewType)
        if (viewHolder == null) {
            ErrorReporter.reportNullPointer("$TAG, [onCreateViewHolder] ViewHolder is null!")
            return PlaceholderViewHolder(View(parent.context))
        }
        return viewHolder
    }

    /**
     * This and the two lifecycle callbacks below only notify the registry; the ListAdapter super
     * implementations are not called.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        typeRegistry.dispatchViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        typeRegistry.dispatchViewDetached(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        typeRegistry.dispatchViewRecycled(holder)
    }

    fun <T : Any> register(
        clazz: Class<T>, renderer: MultipleTypeRenderer<T, *>
    ) {
        typeRegistry.register(clazz, renderer, this)
    }

    /**
     * Registers several renderers for one class, with the binder supplying the view type for each
     * item of that class.
     */
    fun <T : Any> register(
        clazz: Class<T>, renderers: List<MultipleTypeRenderer<T, *>>, binder: ItemTypeBinder<T>
    ) {
        typeRegistry.registerAll(clazz, renderers, this, binder)
    }

    /**
     * Subclasses may override this to build holders themselves. The default asks the registry,
     * which may return null, and onCreateViewHolder handles that case.
     */
    open fun createViewHolder(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder? {
        return typeRegistry.createViewHolder(inflater, parent, viewType)
    }

    fun getRendererFor(viewHolder: RecyclerView.ViewHolder): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
        return typeRegistry.getRendererForHolder(viewHolder)
    }

    /**
     * Reified shorthand: `adapter register renderer` uses T's Java class as the registration key.
     */
    infix inline fun <reified T : Any> register(renderer: MultipleTypeRenderer<T, out RecyclerView.ViewHolder>) {
        register(T::class.java, renderer)
    }

    /**
     * Infix form on a renderer list. The lambda is wrapped in a LambdaItemBinder that is bound to
     * this adapter and its config. The cast is unchecked because LambdaItemBinder is an
     * ItemTypeBinder<Any>, and its getViewType only hands the item to the lambda as Any.
     */
    @Suppress("UNCHECKED_CAST")
    infix inline fun <reified T : Any> List<MultipleTypeRenderer<T, out RecyclerView.ViewHolder>>.registerWithBinder(
        noinline binder: (DelegateConfig, Int, Any) -> Any
    ) {
        register(
            T::class.java,
            this,
            LambdaItemBinder(binder, this@MultipleTypeDiffAdapter, getTypeManager()) as ItemTypeBinder<T>
        )
    }

    companion object {
        private const val TAG = "ZMMultipleTypeDiffAdapter"
    }

    /**
     * A holder around an empty View, used only when no real holder could be created.
     */
    private class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
