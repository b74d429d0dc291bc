/*
 * Returns the same fragment it was built with every time it is invoked.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val ownerFragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return ownerFragment
    }
}
