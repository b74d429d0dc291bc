/*
 * Lazily gets a ViewModel from the given store and factory and caches it after the first success;
 * any exception during creation yields null, and the next read tries again.
 */
package us.zoom.zmsg.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class SafeViewModelLazy<VM : ViewModel> @JvmOverloads constructor(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras = { CreationExtras.Empty },
) : Lazy<VM?> {
    private var cached: VM? = null

    // Returns null instead of throwing when the view model can't be created.
    override val value: VM?
        get() = cached ?: runCatching {
            val factory = factoryProducer()
            val store = storeProducer()
            val modelClass = viewModelClass.java.kotlin
            val canonicalName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key, so a lookup by class in the same
            // store returns this same instance.
            ViewModelProvider(store, factory, extrasProducer())
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java)
                .also { cached = it }
        }.getOrNull()

    // Stays false after a failed read.
    override fun isInitialized(): Boolean = cached != null
}
