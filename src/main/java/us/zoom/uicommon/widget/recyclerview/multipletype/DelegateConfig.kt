package us.zoom.uicommon.widget.recyclerview.multipletype

/**
 * Gives each registered renderer the view type under which its holders are created and bound.
 */
interface DelegateConfig {
  fun getTypeId(renderer: MultipleTypeRenderer<*, *>): Int

  /** The view type of the renderers of this class. */
  fun getTypeIndex(rendererClass: Class<*>): Int
}
