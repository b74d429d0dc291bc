/*
 * Acts as a standalone ViewModelStoreOwner: view models requested through it live in its own store
 * and are made by ZmNavigationViewModelFactory.
 */
package us.zoom.android.navigation

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class NavigationViewModelHolder() : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    /**
     * The companion is the CreationExtras key under which the holder stores itself, so a factory
     * reading these extras can reach the holder.
     */
    internal companion object : CreationExtras.Key<NavigationViewModelHolder>
    private val store = ViewModelStore()
    private val viewModelFactory = ZmNavigationViewModelFactory()
    private val creationExtras: CreationExtras = MutableCreationExtras().apply {
        set(NavigationViewModelHolder, this@NavigationViewModelHolder)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = creationExtras

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override val viewModelStore: ViewModelStore
        get() = store
}
