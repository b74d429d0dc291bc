/*
 * An owner producer that always returns the given fragment, so ViewModels are kept in that
 * fragment's own store.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ViewModelsDefaultOwner(private val thisViewModels: Fragment) : Lambda<Fragment>(0), Function0<Fragment>
{
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
