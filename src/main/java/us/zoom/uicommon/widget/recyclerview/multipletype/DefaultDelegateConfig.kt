package us.zoom.uicommon.widget.recyclerview.multipletype

/**
 * Gives each renderer class its own view type, counting from 0 in order of first lookup. Two
 * renderer instances of one class share a view type.
 */
class DefaultDelegateConfig : DelegateConfig {
  private val typeIds: HashMap<Class<*>, Int> = HashMap()

  override fun getTypeId(renderer: MultipleTypeRenderer<*, *>): Int {
    return getTypeIndex(renderer.javaClass)
  }

  override fun getTypeIndex(rendererClass: Class<*>): Int {
    return typeIds.getOrPut(rendererClass) { typeIds.size }
  }
}
