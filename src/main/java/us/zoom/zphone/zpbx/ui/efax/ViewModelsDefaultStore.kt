/*
 * Resolves the ViewModelStore lazily: each invoke asks the producer for the current owner and
 * returns that owner's store, so no owner is captured ahead of time.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelsDefaultStore(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
