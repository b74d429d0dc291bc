/*
 * Routes a multi-type RecyclerView adapter's work to registered renderers. Registration stores a
 * view type finder for each data class. It also stores each renderer under the type id that
 * DelegateConfig gives it, and hands the renderer the adapter. At bind time, getViewType finds the
 * finder by the item's runtime class, and every holder operation finds the renderer by view type.
 * When a lookup misses, the miss is logged and null or -1 comes back, so the caller skips the
 * work.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.LogHelper

open class ViewTypeDelegate(
  private val config: DelegateConfig = DefaultDelegateConfig()
) {

  private val holder: ViewTypeHolder = ViewTypeHolder(config)

  fun getViewType(position: Int, data: Any): Int {
    // -1 comes back when no finder is registered for the item's exact class.
    return holder.getFinder(data)?.getViewType(position, data) ?: -1
  }

  fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder? {
    val renderer = getRenderer(viewType)
    // Returns null when the view type has no renderer; the adapter then builds a placeholder
    // holder.
    return renderer?.createViewHolder(inflater, parent)
  }

  fun dispatchViewAttached(viewHolder: RecyclerView.ViewHolder) {
    getRendererForHolder(viewHolder)?.onViewAttached(viewHolder)
  }

  fun dispatchViewDetached(viewHolder: RecyclerView.ViewHolder) {
    getRendererForHolder(viewHolder)?.onViewDetached(viewHolder)
  }

  fun dispatchViewRecycled(viewHolder: RecyclerView.ViewHolder) {
    getRendererForHolder(viewHolder)?.onViewRecycled(viewHolder)
  }

  fun <T> register(
    clazz: Class<T>,
    renderer: MultipleTypeRenderer<T, *>,
    adapter: MultipleTypeAdapter,
  ) {
    val finder = DefaultViewTypeFinder(config, renderer)
    register(clazz, renderer, adapter, finder)
  }

  fun <T> registerAll(
    clazz: Class<T>,
    renderers: List<MultipleTypeRenderer<T, *>>,
    adapter: MultipleTypeAdapter,
    finder: ItemTypeBinder<T>,
  ) {
    // All the renderers share one finder, which picks among their type ids.
    holder.registerFinder(clazz, finder)
    renderers.forEach { renderer ->
      holder.registerRenderer(renderer, adapter)
    }
  }

  fun <T> register(
    clazz: Class<T>,
    renderer: MultipleTypeRenderer<T, *>,
    adapter: MultipleTypeAdapter,
    finder: ItemTypeBinder<T>,
  ) {
    holder.registerFinder(clazz, finder)
    holder.registerRenderer(renderer, adapter)
  }

  fun getConfig(): DelegateConfig {
    return config
  }

  fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, data: Any) {
    getRendererForHolder(viewHolder)?.bindViewHolder(viewHolder, position, data)
  }

  fun bindViewHolderWithPayloads(
    viewHolder: RecyclerView.ViewHolder,
    position: Int,
    data: Any,
    payloads: MutableList<Any>
  ) {
    getRendererForHolder(viewHolder)?.bindWithPayloads(viewHolder, position, data, payloads)
  }

  fun getItemId(position: Int, item: Any): Long {
    // Resolves the view type again from the item, then lets that renderer produce an id from the
    // position alone.
    return getRenderer(getViewType(position, item))
      ?.getItemId(position)
      ?: RecyclerView.NO_ID
  }

  fun getRenderer(
    viewType: Int
  ): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
    return holder.getRenderer(viewType)
  }

  fun getRendererForHolder(
    viewHolder: RecyclerView.ViewHolder,
  ): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
    // itemViewType is the value RecyclerView got from getViewType when the holder was created, so
    // the holder returns to the renderer that made it.
    return holder.getRenderer(viewHolder.itemViewType)
  }

  /**
   * Holds the view type finders registered per data class and the renderers registered
   * per view type.
   */
  private class ViewTypeHolder(private val config: DelegateConfig) {

    companion object {
      private const val TAG = "ViewTypeHolder"
    }

    private val finderMap: HashMap<Class<*>, ItemTypeBinder<*>> = HashMap()
    private val rendererMap: HashMap<Int, MultipleTypeRenderer<*, *>> = HashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T: Any> getFinder(
      data: T,
    ): ItemTypeBinder<T>? {

      // The lookup uses the runtime class exactly, so an instance of a subclass does not match a
      // finder registered for its parent class.
      return (finderMap[data::class.java] as? ItemTypeBinder<T>).also { finder ->

        if (finder == null) {
          val dataClass = data::class.java
          val registeredClasses = finderMap.keys
          LogHelper.log(TAG, "[getFinder] you must register finder to ViewTypeDelegate first. Your class: $dataClass Registered class: $registeredClasses")
        }

      }
    }

    fun <T> registerFinder(
      clazz: Class<T>,
      finder: ItemTypeBinder<T>
    ) {
      // Registering the same class again replaces the earlier finder.
      finderMap[clazz] = finder
    }

    fun <T> registerRenderer(
      renderer: MultipleTypeRenderer<T, *>,
      adapter: MultipleTypeAdapter,
    ) {
      // Two renderers that the config maps to the same id overwrite each other, and the last one
      // registered wins.
      rendererMap[config.getTypeId(renderer)] = renderer
      renderer.setAdapter(adapter)
    }

    fun getConfig(): DelegateConfig {
      return config
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getRenderer(
      viewType: Int
    ): MultipleTypeRenderer<T, RecyclerView.ViewHolder>? {
      // The cast is unchecked because of type erasure, so only a missing entry yields null here.
      return (rendererMap[viewType] as? MultipleTypeRenderer<T, RecyclerView.ViewHolder>) ?: run {
        LogHelper.log(TAG, "[getRenderer] you must register renderer to ViewTypeDelegate first.")
        null
      }
    }
  }

}
