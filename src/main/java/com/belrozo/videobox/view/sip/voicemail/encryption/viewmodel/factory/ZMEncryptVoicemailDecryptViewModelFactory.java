package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptVoicemailDecryptRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptVoicemailDecryptViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptVoicemailDecryptViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptVoicemailDecryptViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptVoicemailDecryptRepository repository;

    public ZMEncryptVoicemailDecryptViewModelFactory(EncryptVoicemailDecryptRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptVoicemailDecryptViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptVoicemailDecryptViewModel.class);
        String qualifiedName = modelClass.b();
        // The lookup key is the AndroidX default-key prefix plus the qualified class name;
        // renaming the model class changes which stored model is looked up.
        if (qualifiedName != null) {
            return (ZMEncryptVoicemailDecryptViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // A class lacking a qualified name gives no key, and the method returns null if s7.g
        // returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is never read: every call builds a fresh decrypt model over the same repository, and
        // the unchecked cast holds only for requests of this type.
        ZMEncryptVoicemailDecryptViewModel zMEncryptVoicemailDecryptViewModel = new ZMEncryptVoicemailDecryptViewModel(this.repository);
        return (T) zMEncryptVoicemailDecryptViewModel;
    }
}
