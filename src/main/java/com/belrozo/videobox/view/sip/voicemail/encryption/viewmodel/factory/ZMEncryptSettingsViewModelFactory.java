package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptSettingsRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptSettingsViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptSettingsViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptSettingsViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptSettingsRepository repository;

    public ZMEncryptSettingsViewModelFactory(EncryptSettingsRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptSettingsViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptSettingsViewModel.class);
        String qualifiedName = modelClass.b();
        // The key is the AndroidX default-key prefix plus the qualified class name; altering
        // either string changes which stored model is found.
        if (qualifiedName != null) {
            return (ZMEncryptSettingsViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // A missing qualified name leaves no key, so null is returned if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is ignored, so only requests for the settings model make the unchecked cast hold;
        // any other type fails later where it is used.
        ZMEncryptSettingsViewModel zMEncryptSettingsViewModel = new ZMEncryptSettingsViewModel(this.repository);
        return (T) zMEncryptSettingsViewModel;
    }
}
