/*
 * Builds the ViewModel factory on demand when invoked. It calls ownerProducer each time and uses
 * that owner's default factory if the owner provides one. Otherwise it uses the fragment's own
 * default factory.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(private val ownerProducer: Function0<ViewModelStoreOwner?>, private val thisViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = ownerProducer.invoke()
        // The owner is used only when it implements HasDefaultViewModelProviderFactory. A null
        // owner, or one without a default factory, falls through to the fragment.
        return ((if (ownerProducer is HasDefaultViewModelProviderFactory) ownerProducer else null)?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory)!!
    }
}
