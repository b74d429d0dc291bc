/*
 * Lazily yields the host activity's default ViewModel factory for a fragment; invoking it before
 * the fragment is attached throws.
 */
package us.zoom.zmsg.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(
    private val owner: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return owner.requireActivity().defaultViewModelProviderFactory
    }
}
