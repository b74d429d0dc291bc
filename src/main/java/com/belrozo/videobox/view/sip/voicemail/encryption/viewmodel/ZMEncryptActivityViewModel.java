package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptActivityRepository;

/**
 * The model of the activity (sign-in and device history) page.
 */
public final class ZMEncryptActivityViewModel extends ZMEncryptBaseViewModel<EncryptActivityRepository> {
    public ZMEncryptActivityViewModel(EncryptActivityRepository repository) {
        super(repository);
    }
}
