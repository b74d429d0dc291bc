/*
 * Callback that ignores its argument and asks the toolbar manager singleton to dismiss its popup.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import us.zoom.feature.annotate.toolbar.ToolbarManager

internal object DismissPopupAction : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        ToolbarManager.getInstance().dismissPopup()
    }
}
