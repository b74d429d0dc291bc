package us.zoom.zphone.zpbx.ui.history

import unnamed.ViewModelBase
import unnamed.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelBase> {
    override operator fun invoke(): ViewModelBase {
        // Runs the producer on every invoke and reads that owner's store.
        return ownerProducer.invoke().viewModelStore
    }
}
