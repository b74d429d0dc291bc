package us.zoom.uicommon.widget.recyclerview.multipletype

/**
 * Chooses the view type of an item, among the types [config] gave the registered renderers.
 */
abstract class ItemTypeBinder<T>(val config: DelegateConfig) {
  abstract fun getViewType(position: Int, item: T): Int
}
