package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * A page shown for a navigation item. Page data without a fragment has nothing to open, select or
 * refresh: those calls are answered by the page that holds the fragment.
 */
interface TabPage {
    @get:StringRes
    val name: Int

    fun getFragment(): Fragment?

    fun open() {}

    fun setIcon(drawable: Drawable) {}

    fun onSelect() {}

    fun onDeselect() {}

    fun onRefresh() {}
}
