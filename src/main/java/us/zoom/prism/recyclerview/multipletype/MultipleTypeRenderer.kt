package us.zoom.prism.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView


/**
 * Abstract base class for item renderer. <br>
 * Works with MultipleTypeAdapter.
 *
 * @param <T>  item type
 * @param <VH> view holder type of this renderer
 * @see MultipleTypeAdapter
 */
abstract class MultipleTypeRenderer<T, VH : RecyclerView.ViewHolder> {

    companion object {
        private const val TAG = "ZMMultipleTypeRenderer"
    }

    /**
     * Null until the renderer is registered with an adapter.
     */
    private var adapter: MultiTypeAdapterCallbacks? = null

    internal fun setAdapter(adapter: MultiTypeAdapterCallbacks) {
        this.adapter = adapter
    }

    /**
     * Create view holder here.
     *
     * @param inflater The LayoutInflater used to inflate the item view.
     * @param parent   The parent view the item view will be attached to.
     * @return View holder created by this renderer.
     */
    abstract fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VH

    /**
     * Bind data to [holder] here.
     */
    abstract fun bindViewHolder(holder: VH, position: Int, item: T)

    /**
     * Bind data to [holder] here, with the given payloads.
     */
    open fun bindViewHolderWithPayloads(
        holder: VH,
        position: Int,
        item: T,
        payloads: List<Any>
    ) {
        // By default the payloads are ignored and the holder is fully rebound.
        bindViewHolder(holder, position, item)
    }

    /**
     * Get ID number that uniquely presents [position] item.
     */
    open fun getItemId(position: Int): Long {
        // Override this when the adapter uses stable ids.
        return RecyclerView.NO_ID
    }

    /**
     * Called when a view created by this renderer has been attached to a window.
     *
     * @param holder Holder of the view being attached
     * @see RecyclerView.Adapter.onViewAttachedToWindow
     */
    open fun onViewAttached(holder: VH) {
    }

    /**
     * Called when a view created by this renderer has been recycled.
     *
     * @param holder Holder of the view being recycled
     * @see RecyclerView.Adapter.onViewRecycled
     */
    open fun onViewRecycled(holder: VH) {
    }

    /**
     * Called when a view created by this renderer has been detached from its
     * window.
     *
     * @param holder Holder of the view being detached
     * @see RecyclerView.Adapter.onViewDetachedFromWindow
     */
    open fun onViewDetached(holder: VH) {
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : MultiTypeAdapterCallbacks> getAdapter(): A {
        // Throws if the renderer was never registered. The cast to A is unchecked, so a wrong A
        // fails only where the result is used.
        return (adapter
            ?: throw NullPointerException("ZMMultipleTypeRenderer, you must call ZMMultipleTypeAdapter#register first."))
                as A
    }

}
