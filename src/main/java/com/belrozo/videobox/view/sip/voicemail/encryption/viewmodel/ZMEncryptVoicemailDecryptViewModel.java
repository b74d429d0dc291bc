package com.belrozo.videobox.view.sip.voicemail.encryption.viewmodel;

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptRepositories.EncryptVoicemailDecryptRepository;

/**
 * The model of the voicemail decrypt page.
 */
public final class ZMEncryptVoicemailDecryptViewModel extends ZMEncryptBaseViewModel<EncryptVoicemailDecryptRepository> {
    public ZMEncryptVoicemailDecryptViewModel(EncryptVoicemailDecryptRepository repository) {
        super(repository);
    }
}
