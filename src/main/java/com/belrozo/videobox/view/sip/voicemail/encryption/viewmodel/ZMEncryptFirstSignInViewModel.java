package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptFirstSignInRepository;

/**
 * The model of the first sign-in page.
 */
public final class ZMEncryptFirstSignInViewModel extends ZMEncryptBaseViewModel<EncryptFirstSignInRepository> {
    public ZMEncryptFirstSignInViewModel(EncryptFirstSignInRepository repository) {
        super(repository);
    }
}
