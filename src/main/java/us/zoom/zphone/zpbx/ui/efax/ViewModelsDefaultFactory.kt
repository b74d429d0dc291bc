/*
 * Supplies the ViewModelProvider.Factory for a lazy ViewModel lookup. Each invoke asks the owner
 * producer for the store owner and picks that owner's default factory.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsDefaultFactory(private val ownerProducer: Function0<ViewModelStoreOwner>, private val thisViewModels: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory>
{
    override fun invoke(): ViewModelProvider.Factory {
        val objInvoke: Any = ownerProducer.invoke()
        var defaultViewModelProviderFactory: ViewModelProvider.Factory? = null
        val hasDefaultViewModelProviderFactory = objInvoke as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
        }
        // An owner that implements HasDefaultViewModelProviderFactory, such as a Fragment,
        // supplies its own factory. Any other owner falls back to the given fragment's default
        // factory.
        return defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
