package us.zoom.android.navigation

import androidx.fragment.app.Fragment

/**
 * The fragment source of a page built with empty info: it has no fragment to give.
 */
object NullFragmentSource : FragmentManagerProvider {
    override fun getFragmentManager(): Fragment? = null
}
