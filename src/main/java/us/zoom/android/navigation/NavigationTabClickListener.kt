package us.zoom.android.navigation

import android.view.View
import us.zoom.prism.navigationbar.ZMPrismNavigationBar

/**
 * A utility class that handles double-click events on a ZMPrismNavigationBar item.
 *
 * @param onDoubleClick The callback to be invoked on a double click event.
 */
class NavigationTabClickListener(
    private val navigationBar: ZMPrismNavigationBar,
    private val tab:ZMPrismNavigationBar.NavigationItem,
    private val onDoubleClick: () -> Unit
) : View.OnClickListener {

    /**
     * -1 means no first click is pending. It is reset after a double click, so a third quick click
     * starts a new pair.
     */
    private var lastClickTime: Long = -1
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // This is checked before selectItem, so the click that switches to this tab never arms the
        // timer.
        val isSameTab = navigationBar.selectedTab == tab
        if(isSameTab) {
            // For example, clicks at 1000 ms and 1250 ms are 250 ms apart, which is under 300, so
            // the callback fires.
            if ((currentTime - lastClickTime) < DOUBLE_CLICK_INTERVAL_MS) {
                onDoubleClick()
                lastClickTime = -1
            } else {
                lastClickTime = currentTime
            }
        }
        navigationBar.selectItem(tab)
    }

    companion object {
        //  Maximum time interval to be considered as a double-click, in ms
        private const val DOUBLE_CLICK_INTERVAL_MS = 300L
    }
}
