package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptCommonRepository;

/**
 * The model of the pages that share no page-specific data.
 */
public final class ZMEncryptCommonViewModel extends ZMEncryptBaseViewModel<EncryptCommonRepository> {
    public ZMEncryptCommonViewModel(EncryptCommonRepository repository) {
        super(repository);
    }
}
