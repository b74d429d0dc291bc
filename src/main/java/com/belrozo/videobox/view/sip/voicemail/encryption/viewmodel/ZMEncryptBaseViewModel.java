package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories;

/**
 * A voicemail-encryption page's model: it keeps the repository its factory was given.
 */
public abstract class ZMEncryptBaseViewModel<R extends EncryptRepositories> extends ViewModel {
    private final R repository;

    protected ZMEncryptBaseViewModel(R repository) {
        this.repository = repository;
    }

    public R getRepository() {
        return this.repository;
    }
}
