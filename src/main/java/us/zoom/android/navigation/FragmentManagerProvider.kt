package us.zoom.android.navigation

import androidx.fragment.app.Fragment

/**
 * Gives the fragment a navigation page shows (its host fragment), or null when it has none.
 */
fun interface FragmentManagerProvider {
    fun getFragmentManager(): Fragment?
}
