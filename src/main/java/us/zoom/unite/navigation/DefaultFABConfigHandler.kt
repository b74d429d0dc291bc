/*
 * Applies the FAB changes filtered by BaseFABConfigHandler to a TabPage: visibility and label
 * changes both just call its onSelect, and each new icon goes straight to its setIcon.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.Drawable
import us.zoom.android.navigation.TabPage

internal class DefaultFABConfigHandler(
    private val navigationBar: TabPage,
    host: NavigationHost,
    dataStore: HybridNavigationDataStore
) : BaseFABConfigHandler(host, dataStore) {
    companion object {
        private const val TAG = "DefaultFABConfigHandler"
    }

    override fun getHandlerName(): String = "Default"

    override fun applyShowFAB(show: Boolean) {
        navigationBar.onSelect()
    }

    override fun applyAxLabel(axLabel: String) {
        navigationBar.onSelect()
    }

    override fun applyIconDrawable(drawable: Drawable) {
        navigationBar.setIcon(drawable)
    }
}
