package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptActivityRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptActivityViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptActivityViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptActivityViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptActivityRepository repository;

    /**
     * Every model built by this factory shares this one repository.
     */
    public ZMEncryptActivityViewModelFactory(EncryptActivityRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptActivityViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptActivityViewModel.class);
        String qualifiedName = modelClass.b();
        // The key is the AndroidX default-key prefix plus the qualified class name, so it is the
        // same on every call for this owner.
        if (qualifiedName != null) {
            return (ZMEncryptActivityViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // No key exists without a qualified name; null comes back if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is ignored, so each call builds a new activity model, whatever type was asked for.
        ZMEncryptActivityViewModel zMEncryptActivityViewModel = new ZMEncryptActivityViewModel(this.repository);
        return (T) zMEncryptActivityViewModel;
    }
}
