/*
 * Ties a ViewModelProvider.Factory to one encryption view model type T, which createViewModel
 * obtains for a store owner. The default create calls the inherited default and then throws, so
 * each implementation overrides create.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories;
import com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel.ZMEncryptBaseViewModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public interface ZMEncryptTypedViewModelFactory<T extends ZMEncryptBaseViewModel<? extends EncryptRepositories>> extends ViewModelProvider.Factory {
    @Override
    default <V extends ViewModel> V create(Class<V> modelClass) {
        ViewModelProvider.Factory.super.create(modelClass);
        throw null;
    }

    T createViewModel(ViewModelStoreOwner viewModelStoreOwner);
}
