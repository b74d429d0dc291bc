package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptHistoryListRepository;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptHistoryListViewModel;

import unnamed.fl7;
import unnamed.ip4;
import unnamed.kf6;
import unnamed.s7;
import unnamed.ui0;
import unnamed.z45;

public final class ZMEncryptHistoryListViewModelFactory implements ZMEncryptTypedViewModelFactory<ZMEncryptHistoryListViewModel> {
    public static final int DEFAULT_FLAGS = 0;
    private final EncryptHistoryListRepository repository;

    public ZMEncryptHistoryListViewModelFactory(EncryptHistoryListRepository repository) {
        this.repository = repository;
    }

    @Override // com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory.ZMEncryptTypedViewModelFactory
    public ZMEncryptHistoryListViewModel createViewModel(kf6 viewModelStoreOwner) {
        z45 pagerInternals = new z45(viewModelStoreOwner.getViewModelStore(), this, fl7.g(
                viewModelStoreOwner));
        ui0 modelClass = ip4.a(ZMEncryptHistoryListViewModel.class);
        String qualifiedName = modelClass.b();
        // The key is formed from the AndroidX default-key prefix and the qualified class name, so
        // renaming the model class changes which stored model is looked up.
        if (qualifiedName != null) {
            return (ZMEncryptHistoryListViewModel) pagerInternals.D(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        }
        // No qualified name means no key; the caller receives null if s7.g returns.
        s7.g("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // cls is not read: each call builds a new history-list model over the shared repository,
        // whatever type was requested.
        ZMEncryptHistoryListViewModel zMEncryptHistoryListViewModel = new ZMEncryptHistoryListViewModel(this.repository);
        return (T) zMEncryptHistoryListViewModel;
    }
}
