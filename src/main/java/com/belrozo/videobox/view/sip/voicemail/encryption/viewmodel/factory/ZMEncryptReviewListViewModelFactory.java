package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptReviewListRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptReviewListViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptReviewListViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptReviewListViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptReviewListRepository repository;

    public ZMEncryptReviewListViewModelFactory(EncryptReviewListRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptReviewListViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptReviewListViewModel.class);
        String qualifiedName = modelClass.b();
        // The key combines the AndroidX default-key prefix with the qualified class name, and is
        // therefore stable for this model class.
        if (qualifiedName != null) {
            return (ZMEncryptReviewListViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // Without a qualified name no key can be built; null is returned if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is never consulted; every call makes a new review-list model, so the unchecked cast
        // holds only for requests of this type.
        ZMEncryptReviewListViewModel zMEncryptReviewListViewModel = new ZMEncryptReviewListViewModel(this.repository);
        return (T) zMEncryptReviewListViewModel;
    }
}
