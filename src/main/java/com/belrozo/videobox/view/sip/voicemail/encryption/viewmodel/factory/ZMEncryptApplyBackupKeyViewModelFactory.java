package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptApplyBackupKeyRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptApplyBackupKeyViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptApplyBackupKeyViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptApplyBackupKeyViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptApplyBackupKeyRepository repository;

    public ZMEncryptApplyBackupKeyViewModelFactory(EncryptApplyBackupKeyRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptApplyBackupKeyViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptApplyBackupKeyViewModel.class);
        String qualifiedName = modelClass.b();
        // The key is the AndroidX default-key prefix plus the qualified name; renaming the model
        // class changes the key, and with it which stored model is looked up.
        if (qualifiedName != null) {
            return (ZMEncryptApplyBackupKeyViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // A class with no qualified name yields no key; null is returned if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is not consulted: every call builds a fresh model around this factory's repository,
        // and the unchecked cast holds only if callers request this type.
        ZMEncryptApplyBackupKeyViewModel zMEncryptApplyBackupKeyViewModel = new ZMEncryptApplyBackupKeyViewModel(this.repository);
        return (T) zMEncryptApplyBackupKeyViewModel;
    }
}
