package us.zoom.zmsg.util

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.Flow

/**
 * Shows emptyView in place of listView while the flow says the list is empty; adjustLayout may
 * change the empty view's layout params before it shows.
 */
suspend fun Flow<Boolean>.bindEmptyView(
    emptyView: View,
    listView: View,
    adjustLayout: (ViewGroup.LayoutParams?) -> Unit = {}
) {
    collect { empty ->
        if (empty) {
            adjustLayout(emptyView.layoutParams)
            emptyView.requestLayout()
        }
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        listView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
