/*
 * Turns a lambda into an ItemTypeBinder whose view type is the lambda's Number result for the
 * adapter's config, position and item.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

class LambdaItemBinder(
    private val binder: (DelegateConfig, Int, Any) -> Any,
    private val adapter: MultipleTypeDiffAdapter,
    delegateConfig: DelegateConfig
) : ItemTypeBinder<Any>(delegateConfig) {
    override fun getViewType(position: Int, item: Any): Int =
        (binder.invoke(adapter.getTypeManager(), position, item) as Number).toInt()
}
