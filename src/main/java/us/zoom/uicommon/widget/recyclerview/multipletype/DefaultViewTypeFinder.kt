package us.zoom.uicommon.widget.recyclerview.multipletype

/**
 * Gives every item the view type of its one renderer, whatever the position or the data.
 */
class DefaultViewTypeFinder<T>(
  config: DelegateConfig,
  private val renderer: MultipleTypeRenderer<T, *>,
) : ItemTypeBinder<T>(config) {
  override fun getViewType(position: Int, item: T): Int = config.getTypeId(renderer)
}
