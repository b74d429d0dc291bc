package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptCommonRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptCommonViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptCommonViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptCommonRepository repository;

    public ZMEncryptViewModelFactory(EncryptCommonRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptCommonViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptCommonViewModel.class);
        String qualifiedName = modelClass.b();
        // The key joins the AndroidX default-key prefix with the qualified class name; changing
        // either changes which stored model is looked up.
        if (qualifiedName != null) {
            return (ZMEncryptCommonViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // Without a qualified name no key can be formed, so the caller gets null if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is never read; callers must ask only for this model type, or the unchecked cast
        // fails later where the result is used.
        ZMEncryptCommonViewModel zMEncryptCommonViewModel = new ZMEncryptCommonViewModel(this.repository);
        return (T) zMEncryptCommonViewModel;
    }
}
