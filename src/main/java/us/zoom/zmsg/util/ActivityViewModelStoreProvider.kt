/*
 * Lazily yields the host activity's ViewModelStore, so view models built from it are shared with
 * the activity; throws before attachment.
 */
package us.zoom.zmsg.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val owner: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.requireActivity().viewModelStore
    }
}
