package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptBaseViewModel;

import unnamed.ff6;
import unnamed.kf6;

public interface ZMEncryptTypedViewModelFactory<T extends ZMEncryptBaseViewModel<? extends EncryptRepositories>> extends ff6 {
    @Override
    default <V extends ViewModel> V create(Class<V> modelClass) {
        ff6.super.create(modelClass);
        throw null;
    }

    T createViewModel(kf6 viewModelStoreOwner);
}
