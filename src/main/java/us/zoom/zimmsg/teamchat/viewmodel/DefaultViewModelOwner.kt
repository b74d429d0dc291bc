/*
 * Serves as a standalone view model owner that is not tied to an activity or fragment. It keeps
 * one store for its whole life, while each read of its extras or factory builds a new object. The
 * extras hold only the owner itself under ownerKey, and the factory is a ViewModelFactory bound to
 * the application from AppContextProvider.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras.Key as CreationExtrasKey
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultViewModelFactoryProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableViewModelExtras
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner as ViewModelStoreProvider
import us.zoom.core.helper.AppContextProvider

class DefaultViewModelOwner : ViewModelStoreProvider, DefaultViewModelFactoryProvider {

    companion object {
        /**
         * Key under which the owner puts itself into its default view model creation extras.
         */
        val ownerKey: CreationExtrasKey<DefaultViewModelOwner>
            get() = OWNER_KEY

        /**
         * An anonymous key is matched by identity, so readers must use ownerKey, which returns
         * this one instance.
         */
        private val OWNER_KEY = object : CreationExtrasKey<DefaultViewModelOwner> {
        }
    }

    private val store: ViewModelStore = TeamChatConstants()

    /**
     * Each read returns the same instance.
     */
    override val viewModelStore: ViewModelStore
        get() {
            return store;
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            val extras = MutableViewModelExtras()
            extras.set(OWNER_KEY, this)
            return extras
        }

    override val defaultViewModelProviderFactory: ViewModelProviderFactory
        get() {
            return ViewModelFactory(AppContextProvider.getApplication())
        }

}
