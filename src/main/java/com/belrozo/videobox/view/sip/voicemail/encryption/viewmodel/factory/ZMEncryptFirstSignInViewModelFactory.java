package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptFirstSignInRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptFirstSignInViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptFirstSignInViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptFirstSignInViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptFirstSignInRepository repository;

    public ZMEncryptFirstSignInViewModelFactory(EncryptFirstSignInRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptFirstSignInViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptFirstSignInViewModel.class);
        String qualifiedName = modelClass.b();
        // The lookup key is the AndroidX default-key prefix followed by the qualified class name,
        // so it stays the same for a given model class.
        if (qualifiedName != null) {
            return (ZMEncryptFirstSignInViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // Without a qualified name there is no key, and null is returned if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is unused; the unchecked cast holds only when callers ask for the first-sign-in
        // model, and otherwise fails where the result is used.
        ZMEncryptFirstSignInViewModel zMEncryptFirstSignInViewModel = new ZMEncryptFirstSignInViewModel(this.repository);
        return (T) zMEncryptFirstSignInViewModel;
    }
}
