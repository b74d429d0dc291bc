package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.ErrorReporter

/**
 * The base implementation for multiple type. Responsible for:
 * 1. Register [MultipleTypeRenderer] into [ViewTypeDelegate], which will be used internally for
 * instantiating ViewHolder and binding data
 * 2. Delegate all the necessary calls for instantiating ViewHolder, binding data to target view
 * 3. Holding the given items
 *
 * By default, [DefaultDelegateConfig] is used to give each registered renderer its view type.
 */
open class MultipleTypeAdapter2 @JvmOverloads constructor(
  newItems: List<Any> = emptyList(),
  delegateConfig: DelegateConfig = DefaultDelegateConfig(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MultipleTypeAdapter {

  /**
   * List containing the data. Since MultipleTypeAdapter is about handling multiple data type,
   * use non-generic data type
   */
  private var items: List<Any> = newItems

  /**
   * Delegate responsible for handling multiple view type internally and dispatch the data
   * to the corresponding implementation
   */
  private val delegate: ViewTypeDelegate = ViewTypeDelegate(delegateConfig)

  /**
   * Register view type as MultipleTypeDelegate to handle view inflating, data binding process
   *
   * @param clazz the type of instance it used to determine the corresponding renderer
   * @param renderer the delegate implementation to handle ViewHolder instantiate and data binding
   * @param viewTypeFinder delegate implementation to determine the view type
   */
  fun <T> register(
    clazz: Class<T>,
    renderer: MultipleTypeRenderer<T, *>,
    viewTypeFinder: ItemTypeBinder<T>,
  ) {
    // A later registration for the same class, or for a renderer with the same type id, replaces
    // the earlier one.
    delegate.register(clazz, renderer, this, viewTypeFinder)
  }

  /**
   * Register view type implementation
   *
   * @param clazz the type of data it represents. Use for view type determination
   * @param renderer implementation
   */
  fun <T> register(clazz: Class<T>, renderer: MultipleTypeRenderer<T, *>) {
    delegate.register(clazz, renderer, this)
  }

  /**
   * Register view type variations as MultipleTypeDelegate to handle view inflating, data binding process.
   * [ItemTypeBinder] will be used to determine the view type for each variation
   *
   * @param clazz the type of instance it used to determine the corresponding renderer
   * @param renderers the list of delegate implementation to handle ViewHolder instantiate and data binding
   * @param viewTypeFinder delegate implementation to determine the view type
   */
  fun <T> register(
    clazz: Class<T>,
    renderers: List<MultipleTypeRenderer<T, *>>,
    viewTypeFinder: ItemTypeBinder<T>
  ) {
    delegate.registerAll(clazz, renderers, this, viewTypeFinder)
  }

  /**
   * Register view type variations for the reified type, using [mapper] to determine the view type
   */
  inline fun <reified T : Any> register(
    renderers: List<MultipleTypeRenderer<T, *>>,
    noinline mapper: (DelegateConfig, Int, T) -> Int,
  ) {
    // The finder reads the adapter's config each time it is called, not only the config passed
    // here.
    register(T::class.java, renderers, FunctionalViewTypeFinder(mapper, this, getConfig()))
  }

  /**
   * Register view type implementation for the reified type
   */
  inline fun <reified T : Any> register(renderer: MultipleTypeRenderer<T, *>) {
    register(T::class.java, renderer)
  }

  /**
   * Get the configuration of view type generator
   */
  fun getConfig(): DelegateConfig {
    return delegate.getConfig()
  }

  override fun getItemCount(): Int = getItems().size

  override fun getItemId(position: Int): Long {
    // Positions outside the items give NO_ID instead of throwing.
    return getItems().getOrNull(position)
      ?.let { delegate.getItemId(position, it) }
      ?: RecyclerView.NO_ID
  }

  override fun getItemViewType(position: Int): Int {
    // -1 when the position is out of range or no finder is registered for the item's class.
    return getItems().getOrNull(position)?.let {
      delegate.getViewType(position, it)
    } ?: -1
  }

  /**
   * The inflating view process is delegated to the corresponding [MultipleTypeRenderer].
   * An empty view holder is returned when no renderer creates one.
   */
  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // A missing renderer, for example for view type -1, is reported and replaced by an empty view,
    // so RecyclerView never receives null.
    return createViewHolder(inflater, parent, viewType) ?: run {
      ErrorReporter.reportNullPointer("$TAG, [onCreateViewHolder] ViewHolder is null!")
      FallbackViewHolder(View(parent.context))
    }
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    delegate.dispatchViewAttached(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    delegate.dispatchViewDetached(holder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    delegate.dispatchViewRecycled(holder)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Out-of-range positions bind nothing.
    getItems().getOrNull(position)?.let { data ->
      delegate.bindViewHolder(holder, position, data)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    getItems().getOrNull(position)?.let { data ->
      delegate.bindViewHolderWithPayloads(holder, position, data, payloads)
    }
  }

  /**
   * Define the inflating view process. Delegate the implementation
   * to the inner delegate class
   */
  open fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder? {
    return delegate.createViewHolder(inflater, parent, viewType)
  }

  fun getRenderer(viewType: Int): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
    return delegate.getRenderer(viewType)
  }

  fun getRendererForHolder(holder: RecyclerView.ViewHolder): MultipleTypeRenderer<Any, RecyclerView.ViewHolder>? {
    return delegate.getRendererForHolder(holder)
  }

  /**
   * Replace the items held by the adapter
   */
  open fun setItems(newItems: List<Any>) {
    items = newItems
  }

  /**
   * Open so subclasses can supply items from elsewhere. Count, ids, view types and binding all
   * read through this.
   */
  open fun getItems(): List<Any> {
    return items
  }

  companion object {
    private const val TAG = "ZMMultipleTypeAdapter"
  }

  private class FallbackViewHolder(view: View) : RecyclerView.ViewHolder(view)

  /**
   * Adapts a lambda to ItemTypeBinder. The lambda gets the config, position and item and returns a
   * view type.
   */
  class FunctionalViewTypeFinder<T : Any>(
    private val mapper: (DelegateConfig, Int, T) -> Int,
    private val adapter: MultipleTypeAdapter2,
    config: DelegateConfig,
  ) : ItemTypeBinder<T>(config) {

    override fun getViewType(position: Int, item: T): Int {
      return mapper(adapter.getConfig(), position, item)
    }

  }
}
