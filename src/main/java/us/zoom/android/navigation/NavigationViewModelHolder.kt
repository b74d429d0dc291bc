package us.zoom.android.navigation

import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.CreationExtrasKey
import unnamed.DefaultViewModelFactoryProvider
import unnamed.MutableExtras
import unnamed.ViewModelBase
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewModelStoreProvider

internal class NavigationViewModelHolder() : ViewModelStoreProvider, DefaultViewModelFactoryProvider {
    /**
     * The companion object is itself the extras key, so the factory can fetch this holder from
     * creationExtras.
     */
    internal companion object : CreationExtrasKey
    private val viewModelStore = ViewModelBase()
    private val viewModelFactory = ZmNavigationViewModelFactory()
    /**
     * The holder puts itself into its own extras, which the defaultViewModelCreationExtras getter
     * returns.
     */
    private val creationExtras: CreationExtras = MutableExtras(0).apply {
        put(NavigationViewModelHolder, this@NavigationViewModelHolder)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = creationExtras

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    override fun getViewModelStore(): ViewModelBase {
        return viewModelStore
    }
}
